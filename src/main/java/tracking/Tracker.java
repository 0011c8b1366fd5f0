package tracking;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * Follows something for a screen (TaskRunner kind 19 follows a map marker for the order screen):
 * each update goes to onUpdate and onEnd runs when the tracking ends. The tree holds no
 * implementation.
 */
public interface Tracker {
    Completable track(Object screen, Consumer onUpdate, Action onEnd);
}
