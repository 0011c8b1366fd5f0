package app.menuview;

import app.ui.screen.AppState;
import app.ui.screen.BaseViewPresenter;
import app.ui.screen.ViewListenerRegistry;

/**
 * The side menu's views as the menu presenter sets their row binders: the primary and secondary
 * item lists (the menu screen's primaryItems and secondaryItems, set with them).
 */
public abstract class MenuBinding extends BaseViewPresenter {
    public AppState primaryItem;
    public AppState secondaryItem;

    public MenuBinding(ViewListenerRegistry registry) {
        super(registry);
    }
}
