package app.passenger.view;

import android.content.Context;

/**
 * A passenger screen as the status mapping reads it (SwitchFunction kind 27): the context its texts
 * come from. The trip screen's order details presenter is one.
 */
public interface PassengerView {
    Context context();
}
