package signals;

import events.Signal;

import io.reactivex.rxjava3.subjects.PublishSubject;

/**
 * Tells its subscribers that something changed. While suspended, a change is only remembered in
 * pendingSignal instead of being emitted; callers synchronize on the signal itself.
 */
public final class ChangeSignal {
    public final PublishSubject<Signal> subject = PublishSubject.create();
    public boolean suspended;
    public boolean pendingSignal;

    /** Tells the subscribers of a change (the value is not used); while suspended it is only remembered. */
    public final synchronized void emit(Object ignored) {
        if (this.suspended) {
            this.pendingSignal = true;
        } else {
            this.subject.onNext(Signal.INSTANCE);
        }
    }
}
