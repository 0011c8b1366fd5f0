package app.checkout2;

import android.app.Activity;

import app.ui.screen.ScreenPresenterFactory;
import app.ui.screen.TextFieldPresenter;
import app.ui.screen.ViewListenerRegistry;
import app.ui.screen.ViewPresenter;
import app.widget.TextViewWidget;

import com.lanviren.taxi.passenger.R;

import presenter.ScreenPresenter;

/**
 * Screen presenter that holds the promo code field and its activate button; both are public and set
 * after construction.
 */
public final class SearchHolder extends ScreenPresenter {
    public ScreenPresenterFactory activateButton;
    public TextFieldPresenter codeField;
    /** The toolbar's top-left button: a close cross or a back arrow, with its accessibility label. */
    public final app.ui.screen.ObservablePresenter cardsState = this.routeProvider;
    /** Fires when the search should run again (a result came back). */
    public final signals.ChangeSignal signal = new signals.ChangeSignal();
    /** The back and close buttons, as the referral screen hides them. */
    public final SearchHeader header = new SearchHeader(this);
    /** The text above the code field, as the referral screen sets it. */
    public final ViewPresenter description = new ViewPresenter(this, activity -> new TextViewWidget((Activity) activity, R.id.activity_add_promo_description));

    public SearchHolder(ViewListenerRegistry viewListenerRegistry) {
        super(viewListenerRegistry);
    }

}
