package app.search;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.Collections;
import java.util.List;

import places.PlacesComponent;
import app.provider.DataProvider;
import app.util4.CollectionUtils;

/**
 * Base for search sources: routes a query to phone or text search and reports loading.
 */
public abstract class AutoCompleteSource {

    public static final List emptyList = Collections.emptyList();
    public final PublishSubject<Boolean> loadingSubject = PublishSubject.create();
    public final PlacesComponent config;
    public final DataProvider repository;

    public AutoCompleteSource(PlacesComponent config, DataProvider repository) {
        this.config = config;
        this.repository = repository;
    }

    /**
     * Perform a request to search query
     *
     * @param query The string to search
     * @return Observable that returns search result items
     */
    public final Observable search(String query) {
        // Loading is raised for every call; subclasses must send false when their request ends.
        loadingSubject.onNext(true);

        final Observable result;
        final String filteredValue = CollectionUtils.normalize(query);
        // The check runs on the normalized text, and that same text is what gets searched.
        if (CollectionUtils.isPhoneNumber(filteredValue)) {
            // Phone results pass through an identity mapping.
            result = searchPhone(filteredValue).map(Functions.identity());
        } else {
            result = searchText(filteredValue);
        }
        return result;
    }

    /**
     * Perform a text search request
     *
     * @param v The query
     * @return Result search items
     */
    public abstract Observable searchText(String v);

    /**
     * Perform a phone number search request
     *
     * @param v The query
     * @return Result search items
     */
    public abstract Observable searchPhone(String v);
}
