package screens;

import app.widget.TextFieldWidget;
import app.widget.ViewWidget;

import kotlin.jvm.internal.Lambda;

import com.lanviren.taxi.passenger.R;
import com.lanviren.taxi.passenger.view.PassengerAddPromoActivity;

import kotlin.jvm.functions.Function0;

/**
 * Lazy view factory of the promo entry screen; 1 is the promo code field, and every other value
 * is the button that activates the code.
 */
public final class PromoViewsFactory extends Lambda implements Function0 {
    public final int switching_field;
    public final PassengerAddPromoActivity activity;

    public PromoViewsFactory(PassengerAddPromoActivity passengerAddPromoActivity, int i) {
        super(0);
        this.switching_field = i;
        this.activity = passengerAddPromoActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.switching_field) {
            case 1:
                return new TextFieldWidget(this.activity, R.id.activity_add_promo_code);
            default:
                return new ViewWidget(this.activity, R.id.activity_add_promo_activate);
        }
    }
}
