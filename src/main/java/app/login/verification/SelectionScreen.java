package app.login.verification;

import app.passenger.creditcard.PassengerAddCreditCardController;
import app.payment3.InitializeResponse;
import app.screen.ScreenSupplier;

/**
 * The sign-in step for a server that answered that the app is disabled: once prepared it opens
 * the app disabled screen with the brand's contacts from that answer (ScreenSupplier 16), and
 * keeps it as appDisabledState.
 */
public final class SelectionScreen extends FlowStepBase {
    public final InitializeResponse details;
    public AppDisabledState appDisabledState;

    public SelectionScreen(PassengerAddCreditCardController host, InitializeResponse details) {
        super(host);
        this.details = details;
    }

    @Override
    public final String describe() {
        return "SelectionScreen";
    }

    @Override
    public final void onPrepare() {
        this.requestCompletable(new ScreenSupplier(this, 16), screen -> {
        }).subscribe();
    }
}
