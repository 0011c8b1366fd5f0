package app.checkout2;

import android.app.Activity;

import app.ui.screen.ViewPresenter;
import app.widget.ViewField;
import com.lanviren.taxi.passenger.R;
import node.ViewNode;

/**
 * A screen's header: its back button (the view with id navigation_back) and its close button
 * (the view with id toolbar_close), each shown or hidden.
 */
public final class ScreenHeader {
    public final ViewPresenter back;
    public final ViewPresenter close;

    public ScreenHeader(ViewNode screen) {
        this.back = new ViewPresenter(screen, host -> new ViewField((Activity) host, R.id.navigation_back));
        this.close = new ViewPresenter(screen, host -> new ViewField((Activity) host, R.id.toolbar_close));
    }

    public final void setBackVisible(boolean visible) {
        this.back.setVisible(visible);
    }

    public final void setCloseVisible(boolean visible) {
        this.close.setVisible(visible);
    }
}
