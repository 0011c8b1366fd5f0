/*
 * A BaseScreen built from a ViewListenerRegistry that exposes three presenter slots as public
 * mutable fields; the constructor only passes the registry to BaseScreen and leaves all three null
 * until callers assign them.
 */
package app.push4;

import app.ui.screen.ObservablePresenter;
import app.ui.screen.ToggleablePresenter;
import app.ui.screen.SubToggleablePresenter;
import app.ui.screen.ViewListenerRegistry;

import presenter.BaseScreen;

public final class PushService extends BaseScreen {
    public SubToggleablePresenter dataSource;
    public ObservablePresenter receiver;
    public ToggleablePresenter callbacks;

    public PushService(ViewListenerRegistry context) {
        super(context);
    }
}
