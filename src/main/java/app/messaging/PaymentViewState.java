/*
 * Holds the widget presenters of the mode 0 payment view. The fields stay null until
 * CheckoutPresenter.createView assigns them. After that, createEvents reads their clicks, and
 * handleEvent and TickConsumer set their values.
 */
package app.messaging;

import app.ui.screen.ScreenPresenterFactory;
import app.ui.screen.SubSimplePresenter;
import app.ui.screen.SubToggleablePresenter;
import app.ui.screen.ViewListenerRegistry;

import presenter.BaseScreen;

public final class PaymentViewState extends BaseScreen
{
    public ScreenPresenterFactory exitButton;
    public ScreenPresenterFactory dismissButton;
    public SubSimplePresenter countdownText;
    public ScreenPresenterFactory codeText;
    public ScreenPresenterFactory phoneLink;
    public SubToggleablePresenter progressBar;

    public PaymentViewState(final ViewListenerRegistry viewListenerRegistry) {
        super(viewListenerRegistry);
    }
}
