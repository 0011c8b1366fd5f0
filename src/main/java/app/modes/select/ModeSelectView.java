package app.modes.select;

import android.app.Activity;

import app.ui.screen.ChipGroupPresenter;
import app.ui.screen.ObservablePresenter;
import app.ui.screen.TextPresenter;
import app.ui.screen.ViewListenerRegistry;
import app.ui.screen.ViewPresenter;
import app.widget.ViewField;
import com.lanviren.taxi.passenger.R;

import presenter.ScreenPresenter;
import screens.ToolbarPresenter;

/**
 * Screen model of the mode selection (TopUpFeature's default variant): a title and the modes as
 * chips.
 */
public final class ModeSelectView extends ScreenPresenter {

    /** The toolbar's back navigation (the screen's route provider). */
    public final ObservablePresenter backButton = this.routeProvider;

    public TextPresenter titleText;

    public ChipGroupPresenter modeChips;

    /** The toolbar's back icon and its colour (the activity's view with id toolbar). */
    public final ToolbarPresenter backIcon = new ToolbarPresenter(this, host -> new ViewField((Activity) host, R.id.toolbar));

    /** The toolbar's action icon (the view with id action_image). */
    public final ViewPresenter actionIcon = new ViewPresenter(this, host -> new ViewField((Activity) host, R.id.action_image));

    /** The modes' list again (modeChips), as the theme settings screen sets its rows' binder. */
    public ChipGroupPresenter itemList;

    public ModeSelectView(ViewListenerRegistry viewListenerRegistry) {
        super(viewListenerRegistry);
    }
}
