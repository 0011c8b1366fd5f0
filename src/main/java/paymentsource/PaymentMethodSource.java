package paymentsource;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

import java.util.Collection;
import java.util.Collections;

/**
 * The payment methods' merchants (app.payment.MerchantRef) the order screen checks for a negative
 * balance: none until something feeds them.
 */
public final class PaymentMethodSource {
    public final BehaviorSubject<Collection<Object>> merchants = BehaviorSubject.createDefault(Collections.emptyList());

    /** The merchants held now, then each change. */
    public Observable<Collection<Object>> observe() {
        return this.merchants;
    }
}
