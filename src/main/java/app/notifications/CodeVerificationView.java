package app.notifications;

import android.app.Activity;

import app.ui.screen.BoundProperty;
import app.ui.screen.ButtonPresenter;
import app.ui.screen.CodeEditPresenter;
import app.ui.screen.ObservablePresenter;
import app.ui.screen.TextPresenter;
import app.ui.screen.ViewListenerRegistry;

import app.widget.ViewField;
import com.lanviren.taxi.passenger.R;

import presenter.ScreenPresenter;
import screens.ToolbarPresenter;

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

    /** The screen's toolbar (the activity's view with id toolbar): its navigation icon and title. */
    public final ToolbarPresenter toolbar = new ToolbarPresenter(this, host -> new ViewField((Activity) host, R.id.toolbar));

    /** The hint's text (hintText's text property), as the verification screen sets it. */
    public BoundProperty hintLabel;

    public CodeVerificationView(ViewListenerRegistry viewListenerRegistry) {
        super(viewListenerRegistry);
    }
}
