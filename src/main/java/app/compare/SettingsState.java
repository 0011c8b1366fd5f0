package app.compare;

import app.ui.screen.ViewPresenter;
import app.ui.screen.ScreenPresenterFactory;
import app.ui.screen.SubToggleablePresenter;
import app.ui.screen.SubSimplePresenter;
import app.ui.screen.ViewListenerRegistry;

import androidx.lifecycle.MutableLiveData;

import java.util.concurrent.atomic.AtomicBoolean;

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
     * The screen's progress and outcome flags and its text and enabled state, as the settings
     * binding (ServiceFactory id 13) resets them when it builds the presenter: not loading,
     * refreshing, saving, saved or failed; the current text; enabled.
     */
    public final AtomicBoolean loading = new AtomicBoolean();
    public final AtomicBoolean refreshing = new AtomicBoolean();
    public final MutableLiveData<String> text = new MutableLiveData<>();
    public final MutableLiveData<Boolean> enabled = new MutableLiveData<>();
    public final AtomicBoolean saving = new AtomicBoolean();
    public final AtomicBoolean saved = new AtomicBoolean();
    public final AtomicBoolean error = new AtomicBoolean();

    /**
     * Passes the registry straight to the base screen, which owns listener registration.
     */
    public SettingsState(ViewListenerRegistry listenerRegistry) {
        super(listenerRegistry);
    }
}
