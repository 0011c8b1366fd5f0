/*
 * Defines a screen on BaseScreen whose constructor only passes the listener registry up. Its four
 * public store and adapter fields are not set here and stay null until assigned from outside.
 */
package app.notifications3;

import app.ui.screen.ScreenPresenterFactory;
import app.ui.screen.AppState;
import app.ui.screen.ViewListenerRegistry;

import presenter.BaseScreen;

public final class NotificationScreen extends BaseScreen {

    public ScreenPresenterFactory firstStore;
    public AppState secondStore;
    public ScreenPresenterFactory primaryAdapter;
    public ScreenPresenterFactory secondaryAdapter;

    public NotificationScreen(ViewListenerRegistry registry) {
        super(registry);
    }

}
