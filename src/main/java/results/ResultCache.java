package results;

import app.payment.PaymentStore;
import app.preferences.PreferenceRepository;
import app.ride.RideSession;
import app.cache2.MapHolder;

/**
 * What the payment context keeps of a session's payment results: the ride session, the name of
 * the store they are kept under, the pending payment order's store and the top-up flow's values.
 * FeatureComponent builds one (MultiProvider kind 3) and shares it.
 */
public final class ResultCache {
    public final RideSession session;
    public final String name;
    public final PaymentStore paymentStore;
    public final PreferenceRepository topUpRepository;
    /** The payment method picked for each order, by order id (the payment repository keeps them here). */
    public final MapHolder mapStore = new MapHolder();

    public ResultCache(RideSession session, String name, PaymentStore paymentStore, PreferenceRepository topUpRepository) {
        this.session = session;
        this.name = name;
        this.paymentStore = paymentStore;
        this.topUpRepository = topUpRepository;
    }
}
