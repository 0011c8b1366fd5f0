/*
 * Screen presenter holding one config presenter and two adapter state slots; its constructor only
 * passes the view registry to its parent.
 */
package app.items;

import presenter.ScreenPresenter;

import app.ui.screen.AppState;
import app.ui.screen.SubSimplePresenter;
import app.ui.screen.ViewListenerRegistry;

public final class AdapterHolder extends ScreenPresenter {
    public SubSimplePresenter config;
    public AppState primaryAdapter;
    public AppState secondaryAdapter;

    public AdapterHolder(ViewListenerRegistry screenView) {
        super(screenView);
    }
}
