package app.passenger.presenter;

import app.ui.screen.ScreenPresenterFactory;
import app.ui.screen.TextFieldPresenter;
import app.ui.screen.ViewListenerRegistry;

import presenter.ScreenPresenter;

/**
 * Holds the edit place screen's child presenters; ScreenPresenter kind 0 fills the fields in
 * createState. Its exit and delete buttons are the screen's routeProvider and navigator.
 */
public final class EditPlaceModel extends ScreenPresenter {
    public ScreenPresenterFactory addressField;
    public TextFieldPresenter entranceField;
    public TextFieldPresenter nameField;
    public ScreenPresenterFactory saveAction;

    public EditPlaceModel(ViewListenerRegistry viewListenerRegistry) {
        super(viewListenerRegistry);
    }
}
