/*
 * Adds four view-bound sub-presenters to a BaseScreen, each finding its view in a
 * NavigationActivity through a ViewAccessor of kinds 0 to 3 (route, navigator, map layer, location
 * layer).
 */
package presenter;

import app.ui.screen.ObservablePresenter;
import app.ui.screen.ScreenPresenterFactory;
import app.ui.screen.SubSimplePresenter;
import app.ui.screen.ViewListenerRegistry;
import app.ui.screen.ViewPresenter;

public abstract class ScreenPresenter extends BaseScreen {
    public final ObservablePresenter routeProvider = new ObservablePresenter(this, new ViewAccessor(0));
    public final ScreenPresenterFactory navigator = new ScreenPresenterFactory(this, new ViewAccessor(1));
    public final SubSimplePresenter mapLayer = new SubSimplePresenter(this, new ViewAccessor(2));
    public final ViewPresenter locationLayer = new ViewPresenter(this, new ViewAccessor(3));

    public ScreenPresenter(ViewListenerRegistry registry) {
        super(registry);
        ViewPresenter layer = this.locationLayer;
        // Only the location layer is switched off here.
        layer.setEnabled(false);
    }
}
