// Stand-in for RxJava's Observer (io.reactivex.rxjava3.core, role: the downstream a buffered subscriber delivers to), only the signals delivered.
package observers;

public interface SubscriberSink {
    void onNext(Object value);

    void onError(Throwable error);

    void onComplete();
}
