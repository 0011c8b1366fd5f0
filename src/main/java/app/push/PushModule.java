package app.push;

import app.ui.screen.ItemListPresenter;
import app.ui.screen.SubSimplePresenter;
import app.ui.screen.ViewListenerRegistry;

import presenter.ScreenPresenter;

/**
 * Screen presenter holding a handler and a registry presenter; both are assigned elsewhere.
 */
public final class PushModule extends ScreenPresenter {
    public SubSimplePresenter handler;
    public ItemListPresenter registry;

    public PushModule(ViewListenerRegistry registry) {
        super(registry);
    }
}
