package app.location;

import analytics.DispatchingAction;

import app.authentication.DeferredTaskAction;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.functions.Function;

import messaging.store.PendingMessages;

/**
 * Keeps the pending store of LookupBinder in step with the payment accounts, chosen by kind: 0
 * stores an e-wallet account (a ValueHolder) under its owner, 1 drops the entries of a disposed
 * object id, any other kind clears the store.
 */
public final class LoginController implements Function {
    public final PendingMessages pending;
    public final int kind;

    public LoginController(PendingMessages pending, int kind) {
        this.pending = pending;
        this.kind = kind;
    }

    @Override
    public final Object apply(Object input) {
        switch (kind) {
            case 0:
                return Completable.fromAction(new DispatchingAction(15, pending, input));
            case 1:
                return Completable.fromAction(new DispatchingAction(14, pending, input));
            default:
                return Completable.fromAction(new DeferredTaskAction(pending.pending, 16));
        }
    }
}
