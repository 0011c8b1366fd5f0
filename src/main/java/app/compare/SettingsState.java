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
    public SubSimplePresenter backupCounter;
    public ScreenPresenterFactory lastCounter;
    public SubSimplePresenter primaryCounter;
    public ViewPresenter settingsStore;
    public SubToggleablePresenter tokenPolicy;
    public SubToggleablePresenter retryPolicy;
    public SubSimplePresenter mainChannel;
    public ScreenPresenterFactory secondaryChannel;
    public ScreenPresenterFactory backupChannel;
    public ScreenPresenterFactory primaryChannel;

    /**
     * Passes the registry straight to the base screen, which owns listener registration.
     */
    public SettingsState(ViewListenerRegistry listenerRegistry) {
        super(listenerRegistry);
    }
}
