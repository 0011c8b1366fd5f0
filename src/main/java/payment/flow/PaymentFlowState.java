/*
 * Holds the presenters for the payment screen's widgets, on top of what ScreenPresenter provides.
 * All six fields start null and are filled by PaymentPresenter.createState, so nothing may touch
 * them before that runs.
 */
package payment.flow;

import app.ui.screen.ScreenPresenterFactory;
import app.ui.screen.SubPresenterFactory;
import app.ui.screen.TextFieldPresenter;
import app.ui.screen.SubSimplePresenter;
import app.ui.screen.ViewListenerRegistry;

import presenter.ScreenPresenter;

public final class PaymentFlowState extends ScreenPresenter {
    public ScreenPresenterFactory accountInput;
    public SubSimplePresenter methodRow;
    public ScreenPresenterFactory continueButton;
    public SubPresenterFactory paymentMethodSelector;
    public SubSimplePresenter referenceInput;
    public TextFieldPresenter amountField;

    public PaymentFlowState(ViewListenerRegistry registry) {
        super(registry);
    }
}
