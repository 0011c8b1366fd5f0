package app.compose;

import android.app.Activity;

import app.ui.screen.AppState;
import app.ui.screen.TextPresenter;
import app.ui.screen.ViewPresenter;
import app.widget.TextViewWidget;
import app.widget.ViewField;
import com.lanviren.taxi.passenger.R;
import screens.ToolbarPresenter;
import app.ui.screen.TextFieldPresenter;
import app.ui.screen.ScreenPresenterFactory;
import app.ui.screen.ViewListenerRegistry;

import presenter.ScreenPresenter;

public final class ComposeState extends ScreenPresenter {

    /**
     * Text field for the message body; set only by the presenter's createInteractor, so it is null
     * until then.
     */
    public TextFieldPresenter composeView;
    public ScreenPresenterFactory sendAction;
    public AppState recipientListView;
    /** The message list again (recipientListView), as the chat screen sets its rows' binder. */
    public AppState sendButton;

    /** The back icon and its colour, on the navigation bar's route button (the exit the presenter binds). */
    public final ToolbarPresenter backIcon = new ToolbarPresenter(this, host -> new ViewField((android.view.View) ((Activity) host).findViewById(R.id.navigation_route).getParent()));
    /** The toolbar's action icon (the view with id action_image). */
    public final ViewPresenter actionIcon = new ViewPresenter(this, host -> new ViewField((Activity) host, R.id.action_image));
    /** The chat's title (the view with id title_text). */
    public final TextPresenter titleText = new TextPresenter(this, host -> new TextViewWidget((Activity) host, R.id.title_text));
    /** The hint over the compose field (the view with id hint_text). */
    public final TextPresenter hintText = new TextPresenter(this, host -> new TextViewWidget((Activity) host, R.id.hint_text));

    public ComposeState(ViewListenerRegistry view) {
        super(view);
    }
}
