package app.push3;

import app.ui.screen.ObservablePresenter;
import app.ui.screen.SubPresenterFactory;
import app.ui.screen.ViewListenerRegistry;
import widgets.BackButtonPresenter;
import widgets.ImagePresenter;

import presenter.BaseScreen;

/**
 * Screen presenter for push handling, holding a config presenter and a sub-presenter factory.
 */
public final class PushController extends BaseScreen {
    public ObservablePresenter config;
    public SubPresenterFactory handler;
    /** The image view screen's back button and image, assigned by ScreenFeature mode 4. */
    public BackButtonPresenter backButton;
    public ImagePresenter image;

    public PushController(ViewListenerRegistry viewListenerRegistry) {
        super(viewListenerRegistry);
    }
}
