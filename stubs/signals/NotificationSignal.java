// Stand-in for RxJava's NotificationLite (io.reactivex.rxjava3.internal.util): the completion signal stored in a queue among plain values.
package signals;

public enum NotificationSignal {
    COMPLETE
}
