package app.checkout2;

import android.app.Activity;

import app.ui.screen.ScreenPresenterFactory;
import app.ui.screen.TextPresenter;
import app.ui.screen.TextFieldPresenter;
import app.ui.screen.ViewListenerRegistry;

import app.widget.TextViewWidget;
import com.lanviren.taxi.passenger.R;
import presenter.ScreenPresenter;

/**
 * Screen presenter that holds a list adapter and a text field presenter; both are public and set
 * after construction.
 */
public final class SearchHolder extends ScreenPresenter {
    public ScreenPresenterFactory adapter;
    public TextFieldPresenter presenter;
    /** The header's back and close buttons. */
    public final ScreenHeader header = new ScreenHeader(this);
    /** The text over the code field (the view with id message). */
    public final TextPresenter description = new TextPresenter(this, host -> new TextViewWidget((Activity) host, R.id.message));

    public SearchHolder(ViewListenerRegistry viewListenerRegistry) {
        super(viewListenerRegistry);
    }

}
