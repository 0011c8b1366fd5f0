package transactionview;

import android.app.Activity;

import app.ui.screen.ToolbarPresenter;
import app.ui.screen.ViewListenerRegistry;
import app.widget.ViewField;

import com.lanviren.taxi.passenger.R;

import presenter.BaseScreen;

/**
 * The transaction details screen as its presenter binds it by hand: the activity's toolbar (its
 * back arrow and title) and its action button.
 */
public abstract class TransactionView extends BaseScreen {

    /** The activity's toolbar (the view with id toolbar). */
    public final ToolbarPresenter toolbar = new ToolbarPresenter(this, host -> new ViewField((Activity) host, R.id.toolbar));

    /** The screen's action button (the view with id action_button). */
    public final ActionButton actionButton = new ActionButton(this, host -> new ViewField((Activity) host, R.id.action_button));

    public TransactionView(ViewListenerRegistry registry) {
        super(registry);
    }
}
