package snapshots;

import app.messages.Driver;

/**
 * The order's assigned driver as the order details screen shows it (with the driver's car).
 */
public final class OrderSnapshot {
    public final Driver driver;

    public OrderSnapshot(Driver driver) {
        this.driver = driver;
    }

    public final Driver getDriver() {
        return driver;
    }
}
