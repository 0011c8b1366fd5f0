package address;

import app.ui.screen.ScreenPresenterFactory;
import app.ui.screen.TextFieldPresenter;
import app.ui.screen.ViewListenerRegistry;
import app.ui.screen.ViewPresenter;
import java.util.function.Function;
import app.ui.screen.AppState;
import ui.ScreenModel;

/**
 * The address entry screen: the address field, the address hints and the map button.
 * FlowScreenBinder (kind 3) sets the sub-presenters after construction; the exit button is the
 * toolbar's back button.
 */
public final class AddressScreen extends ScreenModel {
    public final ScreenPresenterFactory exitButton = this.navigator;
    public TextFieldPresenter addressField;
    public ScreenPresenterFactory mapButton;
    public AppState hintsList;
    public ViewPresenter clearButton;

    public AddressScreen(ViewListenerRegistry registry) {
        super(registry);
    }

    /** A text field of this screen over the view that viewFactory finds. */
    public final TextFieldPresenter createProperty(Function viewFactory) {
        return new TextFieldPresenter(this, viewFactory, (String) null);
    }
}
