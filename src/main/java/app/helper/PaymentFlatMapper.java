package app.helper;

import app.payment2.ApiAddPaymentAccountInfo;

import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.functions.Function;

import java.util.Collections;

/**
 * Flat-maps a gateway's add-account rules into the payment step that follows; kind picks the step.
 * Kind 0 sends the card request (the PaymentContext's card data) to that one gateway through the
 * syncer, as the add-card screen sends a card, giving the accounts it answers with as card items.
 */
public final class PaymentFlatMapper implements Function<Object, SingleSource<Object>> {
    public final AppServices services;
    public final PaymentContext request;
    public final int kind;

    public PaymentFlatMapper(AppServices services, PaymentContext request, int kind) {
        this.services = services;
        this.request = request;
        this.kind = kind;
    }

    @Override
    public SingleSource<Object> apply(Object info) {
        switch (kind) {
            case 0:
                return services.buildRequests(Collections.singletonList((ApiAddPaymentAccountInfo) info), request);
            default:
                throw new IllegalStateException("PaymentFlatMapper kind " + kind);
        }
    }
}
