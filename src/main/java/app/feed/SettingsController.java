/*
 * Screen presenter that passes its listener registry up and exposes two public fields, both null
 * until assigned.
 */
package app.feed;

import app.ui.screen.ItemHolder;
import app.ui.screen.TextFieldPresenter;
import app.ui.screen.ViewListenerRegistry;

import presenter.ScreenPresenter;

public final class SettingsController extends ScreenPresenter {

    public ItemHolder settings;
    public TextFieldPresenter receiver;

    public SettingsController(ViewListenerRegistry observers) {
        super(observers);
    }

}
