package app.presenter.state;

/**
 * Why the order was cancelled, as the trip screen shows it: the reason text and whether the
 * passenger may order the same trip again.
 */
public final class OrderCancellationInfo {
    public final String reason;
    public final boolean canRecreate;

    public OrderCancellationInfo(String reason, boolean canRecreate) {
        this.reason = reason;
        this.canRecreate = canRecreate;
    }
}
