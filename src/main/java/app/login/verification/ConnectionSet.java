package app.login.verification;

import app.authentication.ConnectionState;
import app.payment3.ProfileProperties;
import app.passenger.creditcard.PassengerAddCreditCardController;
import app.steps.Step;

import java.util.List;

/**
 * Listener of the phone session's state for the sign-in flow (kind 1: the host's lifecycle
 * listener, registered while the host is started). Each state goes to the account step as its
 * sign-in method; the loading and error steps check the session again and the host runs its steps.
 */
public final class ConnectionSet implements AuthStateHandler {
    public final Object target;
    public final int kind;

    public ConnectionSet(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onStateChanged(ConnectionState state) {
        switch (kind) {
            case 1: {
                PassengerAddCreditCardController host = (PassengerAddCreditCardController) this.target;
                host.accountStep.signInMethod = state;
                boolean ran = false;
                // A current app version or a finished sign-in passes the sign-in step, as its
                // page's finish does; an open status page follows the other states.
                if (state == ConnectionState.AppVersionActual || state == ConnectionState.SignedIn) {
                    // A profile whose first sign-in is completed passes the user info and card steps.
                    ProfileProperties properties = host.appState().profileProperties;
                    host.isProcessing = properties != null && properties.firstSignInCompleted;
                    // Passing the step runs the steps (Step.enable); a second run would ask the
                    // step that has just opened its page to open it again.
                    ran = host.accountStep.active && !host.accountStep.enabled;
                    host.accountStep.signInAction.onFinish();
                } else if (host.accountStep.signInTask != null) {
                    host.accountStep.signInTask.showStatus(state);
                } else if (state == ConnectionState.LogoutAccount) {
                    // Signed out: the auth step, passed while a user token was held, is withdrawn:
                    // the steps after it stop (the main page closes) and it opens the phone screen.
                    // Those steps were passed for the profile signed in (its loading, user info and
                    // card steps): they are withdrawn first, the runs held meanwhile (as the company
                    // step's finishFlow holds them), so a new sign-in runs them again.
                    List steps = (List) host.stepList.steps;
                    host.stepList.stopping = true;
                    for (int i = steps.size() - 1; steps.get(i) != host.locationStep; i--) {
                        ((Step) steps.get(i)).disable();
                    }
                    host.stepList.endRun(false);
                    host.locationStep.disable();
                }
                host.loadingStep.update();
                host.errorStep.update();
                if (!ran) {
                    host.stepList.runSteps();
                }
                return;
            }
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
