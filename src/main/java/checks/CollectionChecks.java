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
     * second: the detail or null).
     */
    public static com.google.android.gms.internal.measurement.R1_2 describeOrderTariff(app.messages.OrderDetails order, app.messages.Tariff tariff, app.contacts.ContactSource texts) {
        app.messages.VehicleType vehicleType = tariff != null && tariff.vehicleType != null ? tariff.vehicleType : order.vehicleType;
        String vehicle = vehicleType != null ? vehicleType.name() : null;
        if (tariff != null && tariff.name != null) {
            return new com.google.android.gms.internal.measurement.R1_2(tariff.name, vehicle);
        }
        return new com.google.android.gms.internal.measurement.R1_2(vehicle != null ? vehicle : "", null);
    }
}
