/*
 * Groups a PaymentConfig, an ActionHolder and an RxJava Scheduler into one object; each field is
 * final, public and set once by the constructor.
 */
package app.instrument;

import app.screen.bindings.PaymentConfig;
import app.sync.ActionHolder;

import io.reactivex.rxjava3.core.Scheduler;

public final class PaymentDependencies {
    public final PaymentConfig config;
    public final ActionHolder settings;
    public final Scheduler scheduler;

    public PaymentDependencies(PaymentConfig paymentConfig, ActionHolder actionHolder, Scheduler scheduler2) {
        this.config = paymentConfig;
        this.settings = actionHolder;
        this.scheduler = scheduler2;
    }
}
