package app.services;

import io.reactivex.rxjava3.subjects.PublishSubject;
import java.util.LinkedHashMap;

/**
 * The passenger's places by id; version is the highest id handed out so far, and changes
 * publishes the places after each change.
 */
public final class PlacesStore {
    public final LinkedHashMap places = new LinkedHashMap();
    public final PublishSubject changes = PublishSubject.create();
    public int version;
}
