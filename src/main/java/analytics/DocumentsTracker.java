/*
 * Holds the latest published documents in a BehaviorSubject as a map keyed by document code;
 * publish replaces the whole map, observe streams each map's values, and the lookups read the
 * current map.
 */
package analytics;

import app.payment3.ProfileDocument;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The session's required-documents tracker: the documents of the current tariffs, by code, as last published. */
public final class DocumentsTracker implements AnalyticsTracker {
    /**
     * Starts empty, so before any publish getAccount returns null and getAccounts is empty.
     */
    public final BehaviorSubject documents = BehaviorSubject.createDefault(new LinkedHashMap());

    @Override
    public void publish(List result) {
        Map byCode = new LinkedHashMap();
        for (Object document : result) {
            // A repeated code keeps its first position but holds the later document.
            byCode.put(((ProfileDocument) document).code, document);
        }
        documents.onNext(byCode);
    }

    @Override
    public Observable observe() {
        return documents.map(byCode -> ((Map) byCode).values());
    }

    @Override
    public ProfileDocument getAccount(String accountId) {
        // The id is matched against document codes.
        return (ProfileDocument) ((Map) documents.getValue()).get(accountId);
    }

    @Override
    public Collection getAccounts() {
        return ((Map) documents.getValue()).values();
    }
}
