/*
 * A step that shows a child controller through a navigator. onPrepare finds the navigator to use,
 * either the nearest earlier transaction's child router or this step's own router. It asks that
 * navigator's controller registry to create the child lazily and subscribes the result to
 * completion and error handlers. Subclasses supply createChildRouter and setupChild, and on stop a
 * skipped step cancels its child router.
 */
package app.booking3;

import app.session2.DismissHandler;
import app.checkout.Navigator;
import app.booking.DispatchConsumer;
import app.dispatch5.DispatchingConsumer;
import app.eta.StateOperator;
import home.OrderScreen;
import app.orderview.DeferredValueSupplier;
import app.steps.Step;
import app.trips.NavigationHost;
import app.util.StringUtils;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.internal.operators.completable.CompletableError;
import io.reactivex.rxjava3.internal.operators.maybe.MaybeFlatMapCompletable;

public abstract class ChildShowTransaction extends Step {
    public Navigator childRouter;
    public final OrderScreen host;
    public final Navigator router;

    public ChildShowTransaction(Navigator navigator, OrderScreen bookingHost) {
        this.router = navigator;
        this.host = bookingHost;
    }

    public abstract Navigator createChildRouter();

    @Override
    public void onPrepare() {
        Completable completable;
        Navigator navigator;
        // walk back to the nearest previous transaction that owns a child router
        Step stepPreviousStep = previousStep();
        // Earlier transactions without a child router are skipped. The walk ends at the first step
        // that is not a transaction, and the own router is used then.
        while (true) {
            if (!(stepPreviousStep instanceof ChildShowTransaction)) {
                navigator = this.router;
                break;
            }
            navigator = ((ChildShowTransaction) stepPreviousStep).childRouter;
            if (navigator != null) {
                break;
            }
            stepPreviousStep = stepPreviousStep.previousStep();
        }
        // When the registry cannot create a child, the step fails with an error naming the
        // navigator, which goes to the same error consumer.
        if (navigator.controllerRegistry.canCreate(navigator)) {
            Maybe maybeShow = navigator.controllerRegistry.createDeferred(navigator, new DeferredValueSupplier(this, 4), new DispatchingConsumer(this, 27));
            StateOperator stateOperator = new StateOperator(2);
            completable = new MaybeFlatMapCompletable(maybeShow, stateOperator);
        } else {
            completable = new CompletableError(new Exception(StringUtils.format("Controller can't show child. Controller = ", navigator.describe())));
        }
        completable.subscribe(new DismissHandler(this, 21), new DispatchConsumer(this, 19));
    }

    public abstract void setupChild(int i, NavigationHost navigationHost);

    @Override
    public void onStop() {
        super.onStop();
        // Only a skipped step cancels its child router; a step that was not skipped leaves it
        // running.
        if (this.skipped) {
            Navigator navigator = this.childRouter;
            if (navigator != null) {
                navigator.cancel();
            }
        }
    }
}
