package app.mappers;

import io.reactivex.rxjava3.core.Completable;

/**
 * A payment gateway that can reset a payment (by its id) so it can be paid again.
 */
public interface PaymentGatewayImpl {
    Completable reset(String paymentId);
}
