package app.details;

import app.ui.screen.ObservablePresenter;
import app.ui.screen.ToolbarPresenter;
import app.viewbinding.ViewFactory;
import app.widget.ViewField;

import app.ui.screen.ScreenPresenterFactory;
import app.ui.screen.TextFieldPresenter;
import app.ui.screen.ViewListenerRegistry;
import presenter.ScreenPresenter;

/**
 * Pickup details screen: name and comment fields and the save button. The delegate that builds the
 * screen sets the sub-presenters; the exit button is the navigation bar's route button, where the toolbar's icon shows.
 */
public final class DetailsPresenter extends ScreenPresenter {
    public final ObservablePresenter exitButton = this.routeProvider;
    public TextFieldPresenter nameField;
    public TextFieldPresenter commentField;
    public ScreenPresenterFactory saveButton;

    /**
     * The toolbar (its icon and title) and the fields' hints, as the pickup details screen of
     * ShareSettingsPresenter binds them by hand: the toolbar is the navigation bar (its route button
     * shows the icon, its title the title), the hints go to the name and comment fields.
     */
    public final ToolbarPresenter toolbar = new ToolbarPresenter(this, source -> new ViewField((android.view.View) ViewFactory.findView(source, "navigation_title").getParent()));
    public final HintInput premiseInput = hint -> nameField.setHint(hint);
    public final HintInput commentInput = hint -> commentField.setHint(hint);

    public DetailsPresenter(ViewListenerRegistry registry) {
        super(registry);
    }
}
