package app.presenters;

import app.instrument.PaymentRepository;
import app.messages.ApplePayInfo;
import app.payment2.ApiPaymentGateway;
import app.places.PlaceResults;
import app.places2.PlaceCallback;
import app.util4.CollectionUtils;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeSource;
import io.reactivex.rxjava3.functions.Function;

import java.util.List;

/**
 * Continues the native Apple Pay flow once the gateway's account is fetched: the gateway goes on
 * only when the account names at least one card brand it can pay with.
 */
public final class ApplePayFunction implements Function<Object, MaybeSource<Object>> {
    public final PaymentRepository repository;
    public final ApplePayInfo settings;
    public final ApiPaymentGateway request;

    public ApplePayFunction(PaymentRepository repository, ApplePayInfo settings, ApiPaymentGateway request) {
        this.repository = repository;
        this.settings = settings;
        this.request = request;
    }

    @Override
    public final MaybeSource<Object> apply(Object obj) {
        PlaceResults placeResults = (PlaceResults) obj;
        // The account's supported card brands, by label.
        List brands = CollectionUtils.mapToList(placeResults.entries, new PlaceCallback(4));
        if (brands.isEmpty()) {
            return Maybe.empty();
        }
        return Maybe.just(request);
    }
}
