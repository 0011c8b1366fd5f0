package app.screen;

import app.passenger.ui2.ValueExtractor;
import app.ui.screen.ObservablePresenter;
import app.ui.screen.TextFieldPresenter;
import app.ui.screen.ToggleablePresenter;
import app.ui.screen.ViewListenerRegistry;
import presenter.BaseScreen;
import widgets.BackButtonPresenter;

/**
 * The feedback form's screen state: its back button (the activity's back button binding), and
 * the title, details field and send button that ScreenFeature mode 0 assigns; the dialog,
 * progress label and timed notices are the screen's own (BaseScreen).
 */
public final class StopFeature extends BaseScreen {
    public final BackButtonPresenter backButton;
    public ToggleablePresenter titleText;
    public TextFieldPresenter details;
    public ObservablePresenter sendButton;

    public StopFeature(ViewListenerRegistry registry) {
        super(registry);
        this.backButton = new BackButtonPresenter(this, new ValueExtractor(24));
    }
}
