package app.notifications;

import app.ui.screen.ButtonPresenter;
import app.ui.screen.CodeEditPresenter;
import app.ui.screen.ObservablePresenter;
import app.ui.screen.TextPresenter;
import app.ui.screen.ViewListenerRegistry;

import presenter.ScreenPresenter;

/**
 * Screen model of the top-up code verification screen (TopUpFeature variant 0); buildState fills
 * every field before the screen is used.
 */
public final class CodeVerificationView extends ScreenPresenter {

    /** The toolbar's back navigation (the screen's route provider) under the name TopUpFeature reads. */
    public final ObservablePresenter backButton = this.routeProvider;

    public TextPresenter messageText;

    public CodeEditPresenter codeInput;

    public TextPresenter hintText;

    public ButtonPresenter confirmButton;

    public CodeVerificationView(ViewListenerRegistry viewListenerRegistry) {
        super(viewListenerRegistry);
    }
}
