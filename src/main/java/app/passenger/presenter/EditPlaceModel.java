package app.passenger.presenter;

import android.widget.TextView;

import app.ui.screen.ScreenPresenterFactory;
import app.ui.screen.TextPresenter;
import app.ui.screen.ToolbarPresenter;
import app.ui.screen.TextFieldPresenter;
import app.ui.screen.ViewListenerRegistry;
import app.viewbinding.ViewFactory;
import app.widget.TextViewWidget;
import app.widget.ViewField;

import presenter.ScreenPresenter;

/**
 * Holds the edit place screen's child presenters; ScreenPresenter kind 0 fills the fields in
 * createState. Its exit and delete buttons are the screen's routeProvider and navigator; the toolbar
 * (the navigation bar: its route button shows the icon, its title the title) and header are found by
 * id name, as DropoffEditPresenter sets them.
 */
public final class EditPlaceModel extends ScreenPresenter {
    public ScreenPresenterFactory addressField;
    public TextFieldPresenter entranceField;
    public TextFieldPresenter nameField;
    public ScreenPresenterFactory saveAction;
    public final ToolbarPresenter toolbar = new ToolbarPresenter(this, source -> new ViewField((android.view.View) ViewFactory.findView(source, "navigation_title").getParent()));
    public final TextPresenter header = new TextPresenter(this, source -> new TextViewWidget((TextView) ViewFactory.findView(source, "dropoff_edit_header")));

    public EditPlaceModel(ViewListenerRegistry viewListenerRegistry) {
        super(viewListenerRegistry);
    }
}
