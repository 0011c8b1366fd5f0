package address;

import android.app.Activity;

import app.ui.screen.ObservablePresenter;
import app.ui.screen.ScreenPresenterFactory;
import app.ui.screen.TextFieldPresenter;
import app.ui.screen.ViewListenerRegistry;
import app.ui.screen.ViewPresenter;
import java.util.function.Function;
import app.ui.screen.AppState;
import app.widget.TextViewWidget;
import app.widget.ViewField;
import com.lanviren.taxi.passenger.R;
import ui.ScreenModel;

/**
 * The address entry screen: the address field, the address hints and the map button.
 * FlowScreenBinder (kind 3) sets the sub-presenters after construction; the exit button is the
 * navigation bar's left button, which the address presenter gives its cross icon.
 */
public final class AddressScreen extends ScreenModel {
    public final ObservablePresenter exitButton = this.routeProvider;
    public TextFieldPresenter addressField;
    public ScreenPresenterFactory mapButton;
    public AppState hintsList;
    /** The address field's clear button, which the address presenter enables while the field holds text. */
    public final ViewPresenter clearButton = new ViewPresenter(this, activity -> new ViewField((Activity) activity, R.id.address_clear_button));
    /** The toolbar's navigation button, as the address presenter sets its icon and description. */
    public final ObservablePresenter navigationButton = this.routeProvider;
    /** The address field again, under the name the address presenter sets its hint by; set with it. */
    public TextFieldPresenter inputField;
    /** The hints list again, under the name the address presenter sets its row binder by; set with it. */
    public AppState actionButton;
    /** The text under the address field, as the address presenter sets it. */
    public final ViewPresenter descriptionLabel = new ViewPresenter(this, activity -> new TextViewWidget((Activity) activity, R.id.activity_select_address_description));

    public AddressScreen(ViewListenerRegistry registry) {
        super(registry);
    }

    /** A text field of this screen over the view that viewFactory finds. */
    public final TextFieldPresenter createProperty(Function viewFactory) {
        return new TextFieldPresenter(this, viewFactory, (String) null);
    }
}
