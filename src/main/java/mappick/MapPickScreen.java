package mappick;

import app.ui.screen.ListPresenter;
import app.ui.screen.ObservablePresenter;
import app.ui.screen.ScreenPresenterFactory;
import app.ui.screen.SubSimplePresenter;
import app.ui.screen.SubToggleablePresenter;
import app.ui.screen.ViewListenerRegistry;
import app.ui.screen.ViewPresenter;
import ui.ScreenModel;

/**
 * The pick-on-map screen: the address texts, the marker, the availability card and the locate and
 * select buttons. FlowScreenBinder (any kind above 3) sets the sub-presenters after construction.
 */
public final class MapPickScreen extends ScreenModel {
    public ObservablePresenter exitButton;
    public ListPresenter settings;
    public SubSimplePresenter primaryRequest;
    public SubSimplePresenter secondaryRequest;
    public SubToggleablePresenter markerView;
    public ViewPresenter locateButton;
    public ScreenPresenterFactory selectButton;

    public MapPickScreen(ViewListenerRegistry registry) {
        super(registry);
    }
}
