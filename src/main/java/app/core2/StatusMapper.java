package app.core2;

import android.content.Context;

import app.messages.OrderStatus;

import java.util.Locale;

/**
 * Names an order's status for the screens (the trip summary's and the rating screen's payment
 * line): the app's text "order_status_" plus the status name in lower case.
 */
public final class StatusMapper {
    private StatusMapper() {
    }

    public static String toDisplayState(OrderStatus status, Context context) {
        String name = "order_status_" + status.name().toLowerCase(Locale.ROOT);
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return context.getString(id);
    }
}
