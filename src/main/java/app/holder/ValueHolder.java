package app.holder;

import android.app.Activity;

import app.widget.ViewWidget;

/**
 * A list's empty state (the saved cards screen's, ActivityResolver 8; the coupons screen's,
 * CustomerCouponsFactory 2): shown only while the list is empty; or a list's loading indicator
 * (the transactions screen's, TransactionHistoryView), shown only while it loads. Its presenter's setVisible reaches
 * a widget's setEnabled (ViewPresenter's visible property goes through ViewUpdater 3), so that is
 * what shows or hides the view here.
 */
public class ValueHolder extends ViewWidget {
    public ValueHolder(Activity activity, int id) {
        super(activity, id);
    }

    @Override
    public void setEnabled(boolean shown) {
        setVisible(shown);
    }
}
