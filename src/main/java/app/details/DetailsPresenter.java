package app.details;

import app.ui.screen.ScreenPresenterFactory;
import app.ui.screen.TextFieldPresenter;
import app.ui.screen.ViewListenerRegistry;
import presenter.ScreenPresenter;

/**
 * Pickup details screen: name and comment fields and the save button. The delegate that builds the
 * screen sets the sub-presenters; the exit button is the toolbar's back button.
 */
public final class DetailsPresenter extends ScreenPresenter {
    public final ScreenPresenterFactory exitButton = this.navigator;
    public TextFieldPresenter nameField;
    public TextFieldPresenter commentField;
    public ScreenPresenterFactory saveButton;

    public DetailsPresenter(ViewListenerRegistry registry) {
        super(registry);
    }
}
