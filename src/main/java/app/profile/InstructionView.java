package app.profile;

import android.app.Activity;

import app.ui.screen.ObservablePresenter;
import app.ui.screen.TextPresenter;
import app.ui.screen.ViewListenerRegistry;

import app.widget.ViewField;
import com.lanviren.taxi.passenger.R;
import presenter.ScreenPresenter;
import screens.ToolbarPresenter;

/**
 * Screen model of an instruction page (TopUpFeature variant 3): a title and the instruction text.
 */
public final class InstructionView extends ScreenPresenter {

    /** The toolbar's back navigation (the screen's route provider). */
    public final ObservablePresenter backButton = this.routeProvider;

    public TextPresenter titleText;

    public TextPresenter instructionText;

    /** The toolbar's close icon and its description (the activity's view with id toolbar). */
    public final ToolbarPresenter closeButton = new ToolbarPresenter(this, host -> new ViewField((Activity) host, R.id.toolbar));

    public InstructionView(ViewListenerRegistry viewListenerRegistry) {
        super(viewListenerRegistry);
    }
}
