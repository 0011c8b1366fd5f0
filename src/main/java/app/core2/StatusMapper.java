package app.core2;

import android.content.Context;

import app.messages.CancelReason;
import app.messages.OrderStatus;

import java.util.Locale;

/**
 * Names an order's status for the screens (the trip summary's and the rating screen's payment
 * line): the app's text "order_status_" plus the status name in lower case; a cancel reason the
 * same way, by "cancel_reason_".
 */
public final class StatusMapper {
    private StatusMapper() {
    }

    public static String toDisplayState(OrderStatus status, Context context) {
        return text("order_status_", status, context);
    }

    /** A cancel reason's words (the cancel-order screen's reason rows). */
    public static String toDisplayReason(CancelReason reason, Context context) {
        return text("cancel_reason_", reason, context);
    }

    private static String text(String prefix, Enum value, Context context) {
        String name = prefix + value.name().toLowerCase(Locale.ROOT);
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return context.getString(id);
    }
}
