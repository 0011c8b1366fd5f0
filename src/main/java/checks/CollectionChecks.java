package checks;

import java.util.Collection;

/**
 * Size checks on collections; a null collection counts as empty.
 */
public final class CollectionChecks {
    private CollectionChecks() {
    }

    public static boolean isNotEmpty(Collection collection) {
        return collection != null && !collection.isEmpty();
    }

    /** True when the collection holds exactly one element. */
    public static boolean isSingle(Collection collection) {
        return collection != null && collection.size() == 1;
    }

    /**
     * The order details screen's tariff line: the tariff's name with the vehicle type as its
     * detail, or the vehicle type alone when the tariff has no name (first: the label, never null;
     * second: the detail or null). The vehicle type reads as words in the texts' locale ("Black car").
     */
    public static com.google.android.gms.internal.measurement.R1_2 describeOrderTariff(app.messages.OrderDetails order, app.messages.Tariff tariff, app.contacts.ContactSource texts) {
        app.messages.VehicleType vehicleType = tariff != null && tariff.vehicleType != null ? tariff.vehicleType : order.vehicleType;
        String vehicle = vehicleType != null ? texts.capitalizeWord(vehicleType.name().toLowerCase(java.util.Locale.ROOT).replace('_', ' ')) : null;
        if (tariff != null && tariff.name != null) {
            return new com.google.android.gms.internal.measurement.R1_2(tariff.name, vehicle);
        }
        return new com.google.android.gms.internal.measurement.R1_2(vehicle != null ? vehicle : "", null);
    }

    /**
     * The fare screen's tariff lines: the vehicle type as the header (first, never null) and, for
     * an hourly tariff, the hourly price label as the period line (second; empty otherwise).
     */
    public static com.google.android.gms.internal.measurement.R1_2 describeTariff(app.messages.VehicleType vehicleType, app.messages.BillingMode tariffType, app.contacts.ContactSource texts) {
        String header = vehicleType != null ? vehicleType.name() : "";
        String period = tariffType == app.messages.BillingMode.HOURLY ? texts.hourlyPriceLabel() : "";
        return new com.google.android.gms.internal.measurement.R1_2(header, period);
    }

    /**
     * The fare screen's surcharge row: the surcharge amount with its currency, else the multiplier
     * ("x1.5") when it raises the fare; null (row hidden) when there is no surcharge.
     */
    public static String formatSurcharge(app.payment3.Money surgeAmount, double surgeMultiplier, app.coupons.CouponDetails strings, app.format.MeasureFormatter money) {
        if (surgeAmount != null) {
            return money.formatWithUnit(surgeAmount);
        }
        if (surgeMultiplier > 1.0) {
            return "x" + surgeMultiplier;
        }
        return null;
    }
}
