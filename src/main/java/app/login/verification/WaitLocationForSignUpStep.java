/*
 * A flow step that, on prepare, starts a completable request and subscribes to the phone session's
 * ready signal, replacing any earlier signal subscription. Stopping disposes that subscription and
 * clears awaitingLocation. Its shouldSkip returns true in every case.
 */
package app.login.verification;

import app.authentication.DeferredTaskAction;
import app.checkout.LocationPermissionPresenter;
import app.passenger.creditcard.PassengerAddCreditCardController;
import app.presentation.CallbackConsumer;
import app.rx.DisposableUtils;
import app.screen.ScreenSupplier;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.disposables.Disposable;

public final class WaitLocationForSignUpStep extends FlowStepBase {
    public final ScheduledAction locationAction;
    public LocationPermissionPresenter locationTask;
    public Disposable locationSubscription;
    public boolean awaitingLocation;
    /** The sign-up state ScheduledAction kind 6 reads the pickup address from. */
    public final SignUpState signUpState = new SignUpState();

    public final SignUpState state() {
        return this.signUpState;
    }

    public WaitLocationForSignUpStep(PassengerAddCreditCardController host) {
        super(host);
        this.locationAction = new ScheduledAction(this, 6);
    }

    @Override
    public final String describe() {
        return "WaitLocationForSignUpStep";
    }

    @Override
    public final void onStop() {
        super.onStop();
        DisposableUtils.dispose(this.locationSubscription);
        this.awaitingLocation = false;
    }

    @Override
    public final boolean shouldSkip() {
        // The getClass call throws only if host is null. The step reports itself skippable
        // whatever the host.
        this.host.getClass();
        return true;
    }

    @Override
    public final void onPrepare() {
        Completable completable = this.requestCompletable(new ScreenSupplier(this, 20), new CallbackConsumer(this, 25));
        // The request's completable is subscribed with no callbacks. Its results are handled by
        // the ScreenSupplier kind 20 and CallbackConsumer kind 25 passed in.
        completable.subscribe();
        // An earlier ready-signal subscription is disposed first, so repeated prepares keep only
        // one. DeferredTaskAction kind 13 runs when the signal completes.
        DisposableUtils.dispose(this.locationSubscription);
        Disposable subscription = this.getPhoneSession().readySignal.subscribe(new DeferredTaskAction(this, 13));
        this.locationSubscription = subscription;
    }
}
