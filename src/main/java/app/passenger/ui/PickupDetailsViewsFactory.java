/*
 * Each invoke builds a new widget bound to the pickup details activity by view id, so a caller
 * that needs one instance must keep the first result. Value 2 has no case of its own, so it yields
 * the intercom view, as do negative values and values above 3.
 */
package app.passenger.ui;

import app.widget.TextFieldWidget;
import app.widget.TextValueView;
import app.widget.ViewWidget;

import kotlin.jvm.internal.Lambda;

import com.lanviren.taxi.passenger.R;
import com.lanviren.taxi.passenger.view.PassengerPickupDetailsActivity;

import kotlin.jvm.functions.Function0;

/**
 * Lazy view factory; 0 is entrance, 1 is floor, 3 is the done button, and every other value is
 * intercom.
 */
public final class PickupDetailsViewsFactory extends Lambda implements Function0 {
    public final int switching_field;
    public final PassengerPickupDetailsActivity activity;

    public PickupDetailsViewsFactory(PassengerPickupDetailsActivity passengerPickupDetailsActivity, int i) {
        super(0);
        this.switching_field = i;
        this.activity = passengerPickupDetailsActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.switching_field) {
            case 0:
                return new TextFieldWidget(this.activity, R.id.activity_pickup_details_entrance);
            case 1:
                return new TextFieldWidget(this.activity, R.id.activity_pickup_details_floor);
            case 3:
                // The done button gets a ViewWidget rather than one of the text widget types the
                // other cases use.
                return new ViewWidget(this.activity, R.id.activity_pickup_details_done);
            default:
                return new TextValueView(this.activity, R.id.activity_pickup_details_intercom);
        }
    }
}
