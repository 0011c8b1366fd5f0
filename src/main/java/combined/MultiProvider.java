package combined;

import app.dispatch5.EventBus;
import app.location.StreamBinder;
import app.location3.ServiceHolder;
import app.payment.PaymentStore;
import app.preferences.PreferenceRepository;
import app.ride.RideSession;
import app.scope.Sink;
import app.sync.SubjectFactory;
import javax.inject.Provider;
import results.ResultCache;

/**
 * Builds one object from four providers, chosen by kind. Kind 2 is the stream binder: the event
 * bus, the message tracker's shared provider (handed on as its sink, read lazily), the subject
 * factory and the service holder. Kind 3 is the payment result cache: the ride session, the
 * store's name, the payment store and the top-up repository.
 */
public final class MultiProvider implements Provider {
    public final int kind;
    public final Provider first;
    public final Provider second;
    public final Provider third;
    public final Provider fourth;

    public MultiProvider(Provider first, Provider second, Provider third, Provider fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 2:
                return new StreamBinder((EventBus) first.get(), (Sink) second, (SubjectFactory) third.get(), (ServiceHolder) fourth.get());
            default:
                return new ResultCache((RideSession) first.get(), (String) second.get(), (PaymentStore) third.get(), (PreferenceRepository) fourth.get());
        }
    }
}
