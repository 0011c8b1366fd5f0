package app.screen;

import android.app.Activity;

import app.passenger.ui2.ValueExtractor;
import app.ui.screen.ScreenPresenterFactory;
import app.ui.screen.SubSimplePresenter;
import app.ui.screen.ObservablePresenter;
import app.ui.screen.TextFieldPresenter;
import app.ui.screen.ToggleablePresenter;
import app.ui.screen.ViewListenerRegistry;
import app.widget.TextValueView;
import app.widget.TextViewWidget;
import app.widget.ViewField;
import com.lanviren.taxi.passenger.R;
import presenter.BaseScreen;
import screens.ToolbarPresenter;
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

    /** The toolbar (the activity's view with id toolbar): its navigation icon and its title. */
    public final ToolbarPresenter _header = new ToolbarPresenter(this, host -> new ViewField((Activity) host, R.id.toolbar));
    /** The hint under the form's title (the view with id hint_text). */
    public final SubSimplePresenter viewState = new SubSimplePresenter(this, host -> new TextViewWidget((Activity) host, R.id.hint_text));
    /** The description under the details field (the view with id message). */
    public final ScreenPresenterFactory router = new ScreenPresenterFactory(this, host -> new TextValueView((Activity) host, R.id.message));
    /** The details field again (ScreenFeature mode 0 sets both), as the feedback screen labels and focuses it. */
    public TextFieldPresenter navigator2;

    public StopFeature(ViewListenerRegistry registry) {
        super(registry);
        this.backButton = new BackButtonPresenter(this, new ValueExtractor(24));
    }
}
