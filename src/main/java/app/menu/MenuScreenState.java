package app.menu;

import app.ui.screen.AppState;
import app.ui.screen.ToggleState;
import app.ui.screen.ViewListenerRegistry;


/**
 * Screen state of the side menu (CardsPresenter's other modes): its primary and secondary item
 * lists and its toggle; all stay null until the menu branch of createViewState assigns them.
 */
public final class MenuScreenState extends app.menuview.MenuBinding {
    public AppState primaryItems;
    public AppState secondaryItems;
    public ToggleState menuToggle;

    public MenuScreenState(ViewListenerRegistry registry) {
        super(registry);
    }
}
