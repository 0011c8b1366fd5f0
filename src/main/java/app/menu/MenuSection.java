/*
 * Presenter holding one divider and two AppState slots; it adds only these public fields to
 * BaseViewPresenter and passes the listener registry straight to it.
 */
package app.menu;

import app.ui.screen.AppState;
import app.ui.screen.BaseViewPresenter;
import app.ui.screen.SubToggleablePresenter;
import app.ui.screen.ViewListenerRegistry;

public final class MenuSection extends BaseViewPresenter {
    public SubToggleablePresenter divider;
    public AppState primaryItem;
    public AppState secondaryItem;

    public MenuSection(ViewListenerRegistry viewListenerRegistry) {
        super(viewListenerRegistry);
    }
}
