package app.orders;

import java.util.Map;

/**
 * The text an order history row shows for a status, from the binder's status texts; a status
 * without one shows nothing.
 */
public final class StatusTexts {
    private StatusTexts() {
    }

    public static String text(Object status, Map texts) {
        return (String) texts.get(status);
    }
}
