/*
 * Function0 for the select address screen. switching_field 0 builds the waypoint name input field.
 * Any other value builds a DialogHolder for the waypoint name dialog, passing a new
 * ThemeProvider(9) and false. Each invoke makes a new object.
 */
package app.passenger.ui;

import app.ui.picker.DialogHolder;
import app.support2.ThemeProvider;
import app.widget.TextFieldWidget;

import kotlin.jvm.internal.Lambda;

import com.lanviren.taxi.passenger.R;
import com.lanviren.taxi.passenger.view.PassengerSelectAddressActivity;

import kotlin.jvm.functions.Function0;

public final class SelectAddressViewsFactory extends Lambda implements Function0 {
    public final int switching_field;
    public final PassengerSelectAddressActivity activity;

    public SelectAddressViewsFactory(PassengerSelectAddressActivity passengerSelectAddressActivity, int i) {
        super(0);
        this.switching_field = i;
        this.activity = passengerSelectAddressActivity;
    }

    @Override
    public final Object invoke() {
        PassengerSelectAddressActivity passengerSelectAddressActivity = this.activity;
        // The check is != 0, so negative values also pick the dialog.
        return this.switching_field != 0 ? new DialogHolder(passengerSelectAddressActivity, R.id.activity_select_address_waypoint_name_dialog, new ThemeProvider(9), false) : new TextFieldWidget(passengerSelectAddressActivity, R.id.waypoint_name_input);
    }
}
