/*
 * Pairs an insertion-ordered LinkedHashMap with a PublishSubject for updates; both are created
 * empty.
 */
package app.cache2;

import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.LinkedHashMap;

public final class ObservableMap
{
    public final LinkedHashMap entries;
    public final PublishSubject updates;

    public ObservableMap() {
        this.entries = new LinkedHashMap();
        this.updates = PublishSubject.create();
    }
}
