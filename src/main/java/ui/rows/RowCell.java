/*
 * Presenter for one row cell with title, icon, subtitle and action slots; the constructor only
 * passes the registry on, so every slot stays null until assigned.
 */
package ui.rows;

import app.ui.screen.AppState;
import app.ui.screen.ItemHolder;
import app.ui.screen.SubSimplePresenter;
import app.ui.screen.ViewListenerRegistry;

import presenter.ScreenPresenter;

public final class RowCell extends ScreenPresenter {
    public AppState title;
    public SubSimplePresenter icon;
    public ItemHolder subtitle;
    public AppState action;

    public RowCell(ViewListenerRegistry registry) {
        super(registry);
    }
}
