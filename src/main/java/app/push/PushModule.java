package app.push;

import android.app.Activity;

import app.passenger.ui2.ValueExtractor;
import app.ui.screen.ItemListPresenter;
import app.ui.screen.ToggleablePresenter;
import app.ui.screen.ViewListenerRegistry;

import app.widget.ViewField;
import com.lanviren.taxi.passenger.R;

import presenter.ScreenPresenter;
import screens.ToolbarPresenter;
import widgets.BackButtonPresenter;

/**
 * The feedback topics screen (ScreenFeature mode 2): its title, topic list, back button and
 * toolbar.
 */
public final class PushModule extends ScreenPresenter {
    /** The feedback topics screen's back button (the activity's back button binding). */
    public final BackButtonPresenter backButton;
    /** The feedback topics screen's title and topic list, assigned by ScreenFeature mode 2. */
    public ToggleablePresenter titleText;
    public ItemListPresenter topics;
    /** The screen's toolbar (the activity's view with id toolbar): its navigation icon and title. */
    public final ToolbarPresenter toolbar = new ToolbarPresenter(this, host -> new ViewField((Activity) host, R.id.toolbar));

    public PushModule(ViewListenerRegistry registry) {
        super(registry);
        this.backButton = new BackButtonPresenter(this, new ValueExtractor(24));
    }
}
