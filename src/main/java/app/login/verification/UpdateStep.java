package app.login.verification;

import app.authentication.ConnectionState;
import app.passenger.creditcard.PassengerAddCreditCardController;

/**
 * Offers a new version of the app: when the session last said one is available and the passenger
 * has not asked not to see it again, the account step shows the sign-in status page for that
 * state; the run goes on meanwhile.
 */
public final class UpdateStep extends FlowStepBase {

    public UpdateStep(PassengerAddCreditCardController host) {
        super(host);
    }

    @Override
    public final String describe() {
        return "UpdateStep";
    }

    @Override
    public final boolean shouldSkip() {
        return getPhoneSession().state2 != ConnectionState.NewVersionAvailable
                || Boolean.parseBoolean(this.host.client.settingsStore.getString("app_update_available_do_not_show_more"));
    }

    @Override
    public final void onPrepare() {
        this.host.accountStep.trySignIn(ConnectionState.NewVersionAvailable);
        complete();
    }
}
