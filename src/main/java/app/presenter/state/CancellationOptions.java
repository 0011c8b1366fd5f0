package app.presenter.state;

/**
 * Which extra buttons the order-cancellation dialog offers.
 */
public final class CancellationOptions {
    public final boolean showSupport;
    public final boolean showCall;

    public CancellationOptions(boolean showSupport, boolean showCall) {
        this.showSupport = showSupport;
        this.showCall = showCall;
    }
}
