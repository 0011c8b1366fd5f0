package screens;

import app.ui.screen.ViewListenerRegistry;

import presenter.ScreenPresenter;

/**
 * Base of the screen models whose screen has a toolbar with a navigation button.
 */
public abstract class ToolbarScreen extends ScreenPresenter {
    public ToolbarPresenter toolbar;

    public ToolbarScreen(ViewListenerRegistry registry) {
        super(registry);
    }
}
