package app.compare;

import app.ui.screen.ViewPresenter;
import app.ui.screen.ScreenPresenterFactory;
import app.ui.screen.SubToggleablePresenter;
import app.ui.screen.SubSimplePresenter;
import app.ui.screen.ViewListenerRegistry;

/**
 * Screen state holding the presenters this screen exposes; each field is assigned after
 * construction, so any of them is null until the owning screen sets it.
 */
public final class SettingsState extends presenter.BaseScreen {
    public ScreenPresenterFactory backupCounter;
    public ScreenPresenterFactory lastCounter;
    public ScreenPresenterFactory primaryCounter;
    public ViewPresenter settingsStore;
    public SubToggleablePresenter tokenPolicy;
    public SubToggleablePresenter retryPolicy;
    public SubSimplePresenter mainChannel;
    public SubSimplePresenter secondaryChannel;
    public SubSimplePresenter backupChannel;
    public SubSimplePresenter primaryChannel;

    /**
     * Passes the registry straight to the base screen, which owns listener registration.
     */
    public SettingsState(ViewListenerRegistry listenerRegistry) {
        super(listenerRegistry);
    }
}
