package app.booking2;

import android.app.Activity;

import app.ui.screen.ScreenPresenterFactory;
import app.ui.screen.ViewListenerRegistry;
import app.widget.TextViewWidget;

import com.lanviren.taxi.passenger.R;

import presenter.ScreenPresenter;

/**
 * The profile deletion screen (ObvaBexActivity): its confirm and cancel buttons; the exit button
 * is the toolbar's back button.
 */
public final class DeleteAccountView extends ScreenPresenter {
    public final ScreenPresenterFactory exitButton = this.navigator;
    public final ScreenPresenterFactory positiveButton = new ScreenPresenterFactory(this, activity -> new TextViewWidget((Activity) activity, R.id.obvaBexPositiveButton));
    public final ScreenPresenterFactory negativeButton = new ScreenPresenterFactory(this, activity -> new TextViewWidget((Activity) activity, R.id.obvaBexNegativeButton));

    public DeleteAccountView(ViewListenerRegistry registry) {
        super(registry);
    }
}
