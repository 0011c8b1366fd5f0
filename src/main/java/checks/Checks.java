package checks;

import app.card.ExpiryDate;
import client.ClientHolder;
import app.compat2.ChecksKt;

/**
 * Checks on values handed out by components and on card input.
 */
public final class Checks {

    private Checks() {
    }

    /** Fails with a NullPointerException when a component handed out null. */
    public static Object checkNotNull(Object value) {
        ChecksKt.checkNotNullFromComponent(value);
        return value;
    }

    public static Object requireNonNull(Object value) {
        return checkNotNull(value);
    }

    public static Object notNull(Object value) {
        return checkNotNull(value);
    }

    public static Object p_notNull(Object value) {
        ChecksKt.checkNotNullFromProvides(value);
        return value;
    }

    public static Object require(Object value) {
        return checkNotNull(value);
    }

    public static void checkState(String message, boolean condition) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }

    /** A card number of at least 13 digits that passes the Luhn check. */
    public static boolean isValidNumber(String cardNumber) {
        return cardNumber != null && ChecksKt.passesLuhnCheck(cardNumber);
    }

    /** True when the expiry month lies after the current month of the clock. */
    public static boolean isValidExpiry(ExpiryDate expiry, ClientHolder clock) {
        return ChecksKt.isExpiryInFuture(expiry, clock);
    }
}
