package ui;

import app.ui.screen.ViewListenerRegistry;
import presenter.ScreenPresenter;

/**
 * Base of the screen models a presenter builds in createModel: the screen's own sub-presenters
 * stand as fields of each model, set by the presenter after construction.
 */
public abstract class ScreenModel extends ScreenPresenter {
    public ScreenModel(ViewListenerRegistry registry) {
        super(registry);
    }
}
