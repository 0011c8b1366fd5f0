package binding;

import app.screen.bindings.SubscriptionBinder;

/**
 * Keeps the order stream's place subscriptions binder, which the stream's suppliers read back
 * (the set of subscription keys).
 */
public final class BindingHolder {
    public final Object binder;

    public BindingHolder(SubscriptionBinder binder) {
        this.binder = binder;
    }
}
