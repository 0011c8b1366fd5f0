package app.core;

import app.search.SearchRequest;

import io.reactivex.rxjava3.core.Observable;

/**
 * Runs searches: observe gives the results for a query as they come; each result set is handed
 * back with the request it answers.
 */
public interface SearchController {
    Observable observe(Object query);

    void onResults(SearchRequest request, Object results);
}
