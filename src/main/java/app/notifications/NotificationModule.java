/*
 * A screen presenter holding a presenter factory, a code-edit presenter and two sub-presenters in
 * public fields that stay null until assigned elsewhere. Its constructor only passes the registry
 * to ScreenPresenter.
 */
package app.notifications;

import app.ui.screen.ScreenPresenterFactory;
import app.ui.screen.CodeEditPresenter;
import app.ui.screen.SubSimplePresenter;
import app.ui.screen.ViewListenerRegistry;

import presenter.ScreenPresenter;

public final class NotificationModule extends ScreenPresenter {
    public ScreenPresenterFactory config;
    public CodeEditPresenter receiver;
    public SubSimplePresenter handler;
    public SubSimplePresenter secondaryHandler;

    public NotificationModule(ViewListenerRegistry registry) {
        super(registry);
    }
}
