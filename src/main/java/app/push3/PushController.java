package app.push3;

import app.ui.screen.ObservablePresenter;
import app.ui.screen.SubPresenterFactory;
import app.ui.screen.ViewListenerRegistry;

import presenter.BaseScreen;

/**
 * Screen presenter for push handling, holding a config presenter and a sub-presenter factory.
 */
public final class PushController extends BaseScreen {
    public ObservablePresenter config;
    public SubPresenterFactory handler;

    public PushController(ViewListenerRegistry viewListenerRegistry) {
        super(viewListenerRegistry);
    }
}
