/*
 * Function0 that builds one widget of the top-up-by-coupon screen per switching_field value. 0 is
 * the dialog description text view, 1 the coupon input field, and 2 or any other value the submit
 * button as a TextViewWidget. Each invoke binds a new widget to the activity by view id and caches
 * nothing, so a caller needing one instance must keep the first result.
 */
package app.passenger.ui;

import app.widget.TextFieldWidget;
import app.widget.TextValueView;
import app.widget.TextViewWidget;

import kotlin.jvm.internal.Lambda;

import com.lanviren.taxi.passenger.R;
import com.lanviren.taxi.passenger.view.CustomerTopUpByCouponActivity;

import kotlin.jvm.functions.Function0;

public final class TopUpCouponViewsFactory extends Lambda implements Function0 {
    public final int switching_field;
    public final CustomerTopUpByCouponActivity activity;

    public TopUpCouponViewsFactory(CustomerTopUpByCouponActivity customerTopUpByCouponActivity, int i) {
        super(0);
        this.switching_field = i;
        this.activity = customerTopUpByCouponActivity;
    }

    @Override
    public final Object invoke() {
        CustomerTopUpByCouponActivity customerTopUpByCouponActivity = this.activity;
        switch (this.switching_field) {
            case 0:
                return new TextValueView(customerTopUpByCouponActivity, R.id.activity_top_up_by_coupon_dialog_description);
            case 1:
                return new TextFieldWidget(customerTopUpByCouponActivity, R.id.activity_top_up_by_coupon_coupon_input);
            default:
                return new TextViewWidget(customerTopUpByCouponActivity, R.id.activity_top_up_by_coupon_submit_button);
        }
    }
}
