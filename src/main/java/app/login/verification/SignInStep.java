/*
 * A flow step that starts sign-in once the chosen sign-in method allows it. onPrepare filters the
 * method by ordinal and by host state, then calls trySignIn. trySignIn starts a completable
 * request unless signInTask is set or checkCondition fails. Errors are swallowed, and
 * DeferredTaskAction kind 10 runs at the end either way. onDisable closes any status task and
 * disables the host's terms step.
 */
package app.login.verification;

import app.authentication.ConnectionState;
import app.authentication.DeferredTaskAction;
import app.checkout.Navigator;
import app.checkout.SignInStatusController;
import app.checkout.SignInActions;
import app.items.SwitchSupplier;
import app.passenger.creditcard.PassengerAddCreditCardController;
import app.presentation.CallbackConsumer;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.internal.functions.Functions;
import library.version.ExecutorHolder;

public final class SignInStep extends FlowStepBase {
    /** What the sign-in status page calls to go on, retry or leave (ExecutorHolder's SignInActions). */
    public final SignInActions signInAction = new ExecutorHolder(this, 18);
    public SignInStatusController signInTask;
    public ConnectionState signInMethod;
    public String signInToken;
    /** When the sign-in status page was last shown, and whether it has been (CallbackConsumer kind 20). */
    public long pageShownAt;
    public boolean pageShown;

    public SignInStep(PassengerAddCreditCardController host) {
        super(host);
    }

    @Override
    public final String describe() {
        return "SignInStep";
    }

    @Override
    public final void onDisable() {
        Navigator navigator = this.signInTask;
        if (navigator != null) {
            navigator.close();
        }

        this.host.termsStep.disable();
    }

    @Override
    public final void onPrepare() {
        // Without a chosen method, prepare does nothing.
        ConnectionState signInMethod = this.signInMethod;
        if (signInMethod == null) {
            return;
        }

        PassengerAddCreditCardController presenter = this.host;
        // Ordinals 2 to 5, 10, 11, 13, 14, 16, 17 and 19 go straight to sign-in. Ordinal 12 waits
        // while the phone session counter is nonzero and the loading step has not finished.
        // Ordinal 18 proceeds only when the error step is active and the host was not initially
        // visible. Every other ordinal does nothing.
        switch (signInMethod.ordinal()) {
            case 2:
            case 3:
            case 4:
            case 5:
            case 10:
            case 11:
            case 13:
            case 14:
            case 16:
            case 17:
            case 19:
                break;
            case 12:
                if (this.getPhoneSession().sessionCounter.value() != 0 && !presenter.loadingStep.finished) {
                    return;
                }
                break;
            case 18:
                if (presenter.errorStep.active && !presenter.isInitiallyVisible) {
                    break;
                }
                return;
            default:
                return;
        }

        this.trySignIn(this.signInMethod);
    }

    public final void trySignIn(ConnectionState signInMethod) {
        // A set signInTask blocks a second start, as does a false checkCondition.
        if (this.signInTask == null && this.checkCondition()) {
            Completable completable = this.requestCompletable(new SwitchSupplier(15, this, signInMethod), new CallbackConsumer(this, 23));
            // onErrorComplete with alwaysTrue turns any error into completion. The finally action
            // therefore still runs, and subscribe needs no error handler.
            completable.onErrorComplete(Functions.alwaysTrue()).doFinally(new DeferredTaskAction(this, 10)).subscribe();
        }
    }
}
