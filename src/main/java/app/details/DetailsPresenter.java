package app.details;

import app.ui.screen.ToolbarPresenter;
import presenter.ViewAccessor;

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

    /**
     * The toolbar (its icon and title) and the fields' hints, as the pickup details screen of
     * ShareSettingsPresenter binds them by hand: the toolbar is the screen's navigator view, the
     * hints go to the name and comment fields.
     */
    public final ToolbarPresenter toolbar = new ToolbarPresenter(this, new ViewAccessor(1));
    public final HintInput premiseInput = hint -> nameField.setHint(hint);
    public final HintInput commentInput = hint -> commentField.setHint(hint);

    public DetailsPresenter(ViewListenerRegistry registry) {
        super(registry);
    }
}
