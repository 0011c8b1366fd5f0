package webpage;

import app.ui.screen.SubToggleablePresenter;
import app.ui.screen.ViewListenerRegistry;
import presenter.BaseScreen;
import widgets.BackButtonPresenter;
import widgets.ContentPresenter;

/**
 * The web page screen's state: back button, page content and the links the page opens, all
 * assigned by ScreenFeature mode 1.
 */
public final class WebPageModel extends BaseScreen {
    public BackButtonPresenter backButton;
    public ContentPresenter content;
    public SubToggleablePresenter links;

    public WebPageModel(ViewListenerRegistry registry) {
        super(registry);
    }
}
