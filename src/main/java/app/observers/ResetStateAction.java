/*
 * An RxJava Action whose constructor decides what run() does to a Session. The one-argument form
 * sets mode 0: it clears the signed-in profile and publishes an empty balance. The two-argument
 * form sets mode 1: it resets the session's queue and reports an application error to the text
 * listener, if one is attached. Only the session reference is kept, so each run acts on that
 * session's state at that moment.
 */
package app.observers;

import app.authentication.ConnectionSession;
import app.trips.Session;
import io.reactivex.rxjava3.functions.Action;
import java.util.Optional;

public final class ResetStateAction implements Action {
    public final int mode;
    public final Session target;

    public ResetStateAction(Session target) {
        this.mode = 0;
        this.target = target;
    }

    public ResetStateAction(Session target, Throwable e) {
        // Any mode other than 0 reaches the default branch of run().
        this.mode = 1;
        this.target = target;
    }

    @Override
    public final void run() {
        // mode 0 clears the signed-in profile id, otherwise an application error is reported
        switch (this.mode) {
            case 0: {
                Session target = this.target;
                {
                    // Clearing profileId before publishing keeps subscribers from seeing a stale
                    // profile with an empty balance.
                    target.profileId = null;
                    // Optional.ofNullable(null) is an empty Optional, so subscribers of
                    // balanceSubject receive Optional.empty() as the new balance.
                    target.balanceSubject.onNext(Optional.ofNullable(null));
                }
                break;
            }
            default: {
                Session target = this.target;
                {
                    target.resetQueue(4);
                    ConnectionSession textListener = target.textListener;
                    // The queue reset above happens either way; the disconnect notice is sent only
                    // when a listener is attached, so a null listener is skipped without error.
                    if (textListener != null) {
                        textListener.onRemoteDisconnect("Application error.");
                    }
                }
                break;
            }
        }
    }
}
