package app.instrument;

import app.checkout.CancelInfo;
import app.ui.screen.ItemListPresenter;

import presenter.ViewBinder;
import screens.ToolbarPresenter;

/**
 * A screen's view holder (CancelInfo kind 12, as BasePresenter keeps it) that also holds the
 * screen's toolbar and its contact list, as the cancel-order screen sets them up: the toolbar's
 * navigation icon and title, the list's row binder.
 */
public class FieldHolder extends CancelInfo {
    public ToolbarPresenter toolbar;
    public ItemListPresenter contactList;

    public FieldHolder(ViewBinder listener) {
        super(listener);
    }
}
