// Stand-in for RxJava's BehaviorSubject (io.reactivex.rxjava3.subjects, role: the subject that holds the buffered subscribers), only removal.
package subscriptions;

import java.util.concurrent.CopyOnWriteArrayList;

public final class SubscriberRegistry {
    public final CopyOnWriteArrayList<BufferedSubscriber> subscribers = new CopyOnWriteArrayList<>();

    /** Drops a subscriber that cancelled; later values no longer reach it. */
    public void remove(BufferedSubscriber subscriber) {
        subscribers.remove(subscriber);
    }
}
