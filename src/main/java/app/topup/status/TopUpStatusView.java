package app.topup.status;

import app.ui.screen.ButtonPresenter;
import app.ui.screen.TextPresenter;
import app.ui.screen.ViewListenerRegistry;

import presenter.ScreenPresenter;

import widgets.ImagePresenter;

/**
 * Screen model of a finished top-up (TopUpFeature variant 6): the method's image, the amount,
 * the title and message, and the done button.
 */
public final class TopUpStatusView extends ScreenPresenter {

    public ImagePresenter statusImage;

    public TextPresenter amountText;

    public TextPresenter titleText;

    public TextPresenter messageText;

    public ButtonPresenter doneButton;

    public TopUpStatusView(ViewListenerRegistry viewListenerRegistry) {
        super(viewListenerRegistry);
    }
}
