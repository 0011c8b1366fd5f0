package checks;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import app.card.ExpiryDate;
import app.tuple.EtaPair;
import client.ClientHolder;
import app.compat2.ChecksKt;

/**
 * Checks on values handed out by components and on card input, and the field readers of the
 * safe-parcelable layout (app.compat2's Checks.kt does the reading).
 */
public final class Checks {

    private Checks() {
    }

    /** Fails with a NullPointerException when a component handed out null. */
    /**
     * The payment providers a card can be added for on an order's screen: the order's payment
     * gateway ids (empty when the order names none).
     */
    public static java.util.List toOrderRequest(app.trips.Order order) {
        app.messages.Order details = order.getDetails();
        java.util.List ids = details == null || details.orderDetails == null ? null : details.orderDetails.paymentGatewayIds;
        return ids == null ? new java.util.ArrayList() : ids;
    }

    /**
     * The card screen's store for an order's screen: the payment providers a card can be added for
     * (toOrderRequest), with no cart.
     */
    public static app.state.ItemStore storeOf(app.trips.Order order) {
        return new app.state.ItemStore(toOrderRequest(order), null);
    }

    public static Object checkNotNull(Object value) {
        ChecksKt.checkNotNullFromComponent(value);
        return value;
    }

    /** Fails with a NullPointerException carrying the message when the value is null. */
    public static Object checkNotNull(Object value, String message) {
        ChecksKt.checkNotNullWithMessage(value, message);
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

    public static void checkArgument(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }

    /** A card number of at least 13 digits that passes the Luhn check. */
    public static boolean isValidNumber(String cardNumber) {
        return cardNumber != null && ChecksKt.passesLuhnCheck(cardNumber);
    }

    /**
     * True when the expiry month lies after the current month of the clock. The card form keeps
     * the expiry as a plain pair, month first and year second.
     */
    public static boolean isValidExpiry(EtaPair expiry, ClientHolder clock) {
        ExpiryDate date = expiry == null || expiry instanceof ExpiryDate ? (ExpiryDate) expiry : new ExpiryDate(expiry.first, expiry.second);
        return ChecksKt.isExpiryInFuture(date, clock);
    }

    public static Object checkNotNullProvided(Object value) {
        return p_notNull(value);
    }

    public static Object checkReturnNotNull(Object value) {
        return checkNotNull(value);
    }

    // ---- safe-parcelable fields ----

    /** Reads an object header; returns the end position of the object's fields. */
    public static int readObjectHeader(Parcel parcel) {
        return ChecksKt.readObjectHeader(parcel);
    }

    public static int readHeaderSize(Parcel parcel, int header) {
        return ChecksKt.readHeaderSize(parcel, header);
    }

    public static void skipField(Parcel parcel, int header) {
        ChecksKt.skipField(parcel, header);
    }

    public static void skipUnknownField(Parcel parcel, int header) {
        ChecksKt.skipField(parcel, header);
    }

    /** Fails unless the reader stopped exactly at the object's end. */
    public static void validateEnd(Parcel parcel, int end) {
        ChecksKt.validateEnd(parcel, end);
    }

    public static void checkEnd(Parcel parcel, int end) {
        ChecksKt.validateEnd(parcel, end);
    }

    public static void validateSize(Parcel parcel, int header, int expected) {
        ChecksKt.validateSize(parcel, header, expected);
    }

    public static int readInt(Parcel parcel, int header) {
        return ChecksKt.readInt(parcel, header);
    }

    public static long readLong(Parcel parcel, int header) {
        return ChecksKt.readLong(parcel, header);
    }

    public static boolean readBoolean(Parcel parcel, int header) {
        return ChecksKt.readBoolean(parcel, header);
    }

    public static String readString(Parcel parcel, int header) {
        return ChecksKt.readString(parcel, header);
    }

    public static Parcelable readParcelable(Parcel parcel, int header, Parcelable.Creator<? extends Parcelable> creator) {
        return ChecksKt.readParcelable(parcel, header, creator);
    }

    public static IBinder readBinder(Parcel parcel, int header) {
        return ChecksKt.readStrongBinder(parcel, header);
    }

    public static Bundle readBundle(Parcel parcel, int header) {
        return ChecksKt.readBundle(parcel, header);
    }

    public static <T> T[] readArray(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        return ChecksKt.readTypedArray(parcel, header, creator);
    }
}
