// Stand-in for RxJava's NotificationLite.ErrorNotification (io.reactivex.rxjava3.internal.util, not public there): an error signal stored in a queue among plain values.
package signals;

public final class ErrorNotification {
    public final Throwable error;

    public ErrorNotification(Throwable error) {
        this.error = error;
    }

    @Override
    public String toString() {
        return "NotificationLite.Error[" + error + "]";
    }
}
