package screens;

import android.app.Activity;

import app.ui.screen.ViewListenerRegistry;
import app.widget.ViewField;

import com.lanviren.taxi.passenger.R;

import presenter.ScreenPresenter;

/**
 * Base of the screen models whose screen has a toolbar with a navigation button (the screen's
 * toolbar view, as the other toolbar screens look it up).
 */
public abstract class ToolbarScreen extends ScreenPresenter {
    public final ToolbarPresenter toolbar = new ToolbarPresenter(this, host -> new ViewField((Activity) host, R.id.toolbar));

    public ToolbarScreen(ViewListenerRegistry registry) {
        super(registry);
    }
}
