/*
 * Builds the completable for a wallet-transactions request and shares one completion among callers
 * while a request is running. The outer supplier (index 0) returns a deferred completable. Its
 * inner supplier (index 1) runs on each subscription, marks the state in flight and sends the
 * request through the ServiceConfig's connection.
 */
package app.dispatch5;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.functions.Supplier;
import io.reactivex.rxjava3.internal.operators.completable.CompletableDoFinally;
import io.reactivex.rxjava3.subjects.CompletableSubject;

import java.util.HashMap;

import app.payment3.EntityId;
import app.payment3.WalletTransactionsRequest;
import app.authentication.DeferredTaskAction;
import app.dispatch2.ResultHandler;

public final class PaymentRequestSupplier implements Supplier {
    private final PaymentRequestState state;
    private final EntityId request;
    private final int index;

    public PaymentRequestSupplier(final PaymentRequestState state, final EntityId request, final int index) {
        this.index = index;
        this.state = state;
        this.request = request;
    }

    // Index 0 reuses the pending completion or defers a new request; any other index sends the request.
    @Override
    public Object get() {
        switch (index) {
            case 0: {
                Completable completable = null;
                // A fresh subject is made when none exists yet or no request is in flight;
                // otherwise callers get the current subject and wait on the running request.
                if (state.completionSubject == null || !state.inFlight) {
                    state.completionSubject = CompletableSubject.create();
                    completable = Completable.defer(new PaymentRequestSupplier(state, request, 1));
                } else {
                    completable = state.completionSubject;
                }
                return completable;
            }

            default: {
                state.inFlight = true;

                final HashMap map = state.requestCounts;
                // The generation is one more than the count stored for this id, so an id with no
                // entry sends 1 and an id stored at 4 sends 5.
                final Long next = (Long) map.getOrDefault(request, 0L) + 1L;
                final WalletTransactionsRequest walletRequest = new WalletTransactionsRequest();
                walletRequest.walletId = (request);
                walletRequest.generation = next;

                final Completable completable = new CompletableDoFinally(state.eventBus.connection.sendCompletable(walletRequest),
                        new DeferredTaskAction(state, 21));
                return completable
                        .doOnComplete(new DeferredTaskAction(state.completionSubject, 22))
                        .doOnError(new ResultHandler(state.completionSubject, 26));
            }
        }
    }
}
