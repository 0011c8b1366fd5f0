/*
 * Screen presenter that only passes its listener registry to ScreenPresenter. notifier and filter
 * stay null until assigned from outside.
 */
package notifications;

import app.ui.screen.AppState;
import app.ui.screen.UserDataStore;
import app.ui.screen.ViewListenerRegistry;

import presenter.ScreenPresenter;

public final class NotificationController extends ScreenPresenter {
    public AppState notifier;
    public UserDataStore filter;

    public NotificationController(ViewListenerRegistry viewListenerDelegate) {
        super(viewListenerDelegate);
    }
}
