package app.route.estimate;

/**
 * What an estimate is fetched for: the primary customer's order details and the unit system the
 * result is shown in.
 */
public final class EtaPair {
    public final Object primary;
    public final Object unitSystem;

    public EtaPair(Object primary, Object unitSystem) {
        this.primary = primary;
        this.unitSystem = unitSystem;
    }
}
