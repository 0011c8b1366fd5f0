/*
 * Function0 that builds one widget of the not enough funds screen per switching_field value. 0 is
 * the info text view, 1 the get-more-then-try-again text, 2 the keep-offline title, and 3 or any
 * other value the keep-offline info text view. Each invoke binds a fresh widget to the activity by
 * view id, so a caller wanting one instance must keep the first result.
 */
package app.passenger.ui;

import app.widget.TextValueView;
import app.widget.TextViewWidget;

import kotlin.jvm.internal.Lambda;

import com.lanviren.taxi.passenger.R;
import com.lanviren.taxi.passenger.view.CustomerNotEnoughFoundsActivity;

import kotlin.jvm.functions.Function0;

public final class NotEnoughFundsViewsFactory extends Lambda implements Function0 {
    public final int switching_field;
    public final CustomerNotEnoughFoundsActivity activity;

    public NotEnoughFundsViewsFactory(CustomerNotEnoughFoundsActivity customerNotEnoughFoundsActivity, int i) {
        super(0);
        this.switching_field = i;
        this.activity = customerNotEnoughFoundsActivity;
    }

    @Override
    public final Object invoke() {
        CustomerNotEnoughFoundsActivity customerNotEnoughFoundsActivity = this.activity;
        switch (this.switching_field) {
            case 0:
                return new TextValueView(customerNotEnoughFoundsActivity, R.id.activity_not_enough_founds_info);
            case 1:
                return new TextViewWidget(customerNotEnoughFoundsActivity, R.id.activity_not_enough_founds_get_more_then_try_again);
            case 2:
                return new TextViewWidget(customerNotEnoughFoundsActivity, R.id.activity_not_enough_founds_keep_offline_title);
            default:
                return new TextValueView(customerNotEnoughFoundsActivity, R.id.activity_not_enough_founds_keep_offline_info);
        }
    }
}
