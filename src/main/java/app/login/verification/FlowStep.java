/*
 * One step class for two sign-in steps chosen by mode: 0 is the auth step and 1 is the user step.
 * The auth step is skipped while the phone session holds a permit or a live pending request;
 * otherwise it opens its screen through requestCompletable. The user step is skipped while the
 * host is processing, and it opens its screen when the registry can create one. For the auth step,
 * onEnable pushes the host's layout direction into the signup presenter and its active
 * verification step.
 */
package app.login.verification;

import app.authentication.ConnectionSession;
import app.booking2.UserInfoPresenter;
import app.checkout.Navigator;
import app.dispatch2.ResultHandler;
import app.passenger.creditcard.PassengerAddCreditCardController;
import app.presentation.CallbackConsumer;
import app.screen.ScreenSupplier;

import io.reactivex.rxjava3.disposables.Disposable;

public final class FlowStep extends FlowStepBase {
    /**
     * Only the user-step constructor sets this field. The auth step's onEnable casts it to
     * SignupPresenter and does nothing while it is null.
     */
    public Navigator parentHost;
    public final int mode;

    @Override
    public final String describe() {
        switch (mode) {
            case 0:
                return "AuthStep";
            default:
                return "UserStep";
        }
    }

    @Override
    public void onEnable() {
        switch (mode) {
            case 0: {
                SignupPresenter presenter = (SignupPresenter) this.parentHost;
                if (presenter != null) {
                    presenter.rtlDirection = ((PassengerAddCreditCardController) this.host).layoutDirection;
                    // The open verification step takes the same direction and has rightToLeft set
                    // before the presenter refreshes.
                    VerificationPresenter step = presenter.activeStep;
                    if (step != null) {
                        step.rtlDirection = presenter.rtlDirection;
                        step.rightToLeft = true;
                    }
                    presenter.refresh();
                }
                return;
            }
            default:
                // no-op
                return;
        }
    }

    @Override
    public final boolean shouldSkip() {
        switch (mode) {
            case 0: {
                ConnectionSession session = this.host.client.profileController;
                // The step is skipped when a permit is already held, or when a pending sign-in
                // disposable exists and is still live. It runs only with no permit and no live
                // request.
                if (session.authPermitId == null) {
                    Disposable pending = session.pendingDisposable;
                    if (pending == null || pending.isDisposed()) {
                        return false;
                    }
                }
                return true;
            }
            default: {
                boolean processing = this.host.isProcessing;
                ((PassengerAddCreditCardController) this.parentHost).wasDismissed = processing;
                return processing;
            }
        }
    }

    @Override
    public final void onPrepare() {
        switch (mode) {
            case 0: {
                ((PassengerAddCreditCardController) this.host).isInitiallyVisible = false;
                requestCompletable(new ScreenSupplier(this, 12), new CallbackConsumer(this, 17)).subscribe();
                return;
            }
            default:
                // The user screen opens only when the registry can create a controller for the
                // host, and ResultHandler 18 takes its result.
                if (checkCondition()) {
                    this.host.controllerRegistry.createDeferred(this.host, new ScreenSupplier(this, 19), new CallbackConsumer(this, 24))
                            .subscribe(new ResultHandler(this, 18));
                }
                return;
        }
    }

    /**
     * The flow stepping back while the user step's page is open (its sign-out) closes that page,
     * as the main page's step closes the main page, so the auth step can open the phone screen.
     */
    @Override
    public void onStop() {
        if (mode == 1 && this.host.controllerRegistry.controllers.get(this.host) instanceof UserInfoPresenter) {
            this.host.cancelChild();
        }
        super.onStop();
    }

    public FlowStep(PassengerAddCreditCardController host, PassengerAddCreditCardController mode) {
        super(mode);
        this.mode = 1;
        this.parentHost = host;
    }

    public FlowStep(PassengerAddCreditCardController host) {
        super(host);
        this.mode = 0;
    }
}
