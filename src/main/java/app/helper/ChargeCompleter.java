/*
 * Serves the payment-method loading chain of the executor holder. Kind 0 emits a gateway registry
 * only after a store action for it has run. Any other kind loads each request of a collection
 * through a kind 1 PaymentMethodLoader and gathers all results into one list.
 */
package app.helper;

import analytics.DispatchingAction;

import executors.ExecutorHolder;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.internal.functions.Functions;

import java.util.Objects;

import java.util.Collection;

import app.payment.GatewayRegistry;

import app.location.ActionBinder;

import messaging.store.MessageStore;

public final class ChargeCompleter implements Function {
    public final int kind;
    public final ExecutorHolder owner;

    public ChargeCompleter(ExecutorHolder executorHolder, int i) {
        this.kind = i;
        this.owner = executorHolder;
    }

    @Override
    public final Object apply(Object obj) {
        int i = this.kind;
        ExecutorHolder executorHolder;
        switch (i) {
            case 0:
                GatewayRegistry gatewayRegistry = (GatewayRegistry) obj;
                executorHolder = this.owner;
                executorHolder.getClass();
                Single single = Single.just(gatewayRegistry);
                MessageStore messageStore = ((ActionBinder) executorHolder.actionBinder).store;
                messageStore.getClass();
                // delaySubscription holds back the one-item Single until this action completes;
                // onErrorComplete with alwaysTrue turns any failure of the action into completion,
                // so the registry is still emitted.
                Completable completable = Completable.fromAction(new DispatchingAction(11, messageStore, gatewayRegistry));
                completable.getClass();
                Completable q = completable.onErrorComplete(Functions.alwaysTrue());
                single.getClass();
                Objects.requireNonNull(q);
                return single.delaySubscription(q);
            default:
                Collection collection = (Collection) obj;
                executorHolder = this.owner;
                executorHolder.getClass();
                // Integer.MAX_VALUE lets every inner load run at once; results land in the list in
                // completion order, not input order, and an empty collection gives one empty list.
                return Observable.fromIterable(collection).flatMap(new PaymentMethodLoader(executorHolder, false, 1), Integer.MAX_VALUE).toList().toObservable();
        }
    }
}
