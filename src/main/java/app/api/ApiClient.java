package app.api;

import app.locationapi.ServiceProvider;
import app.messages.PaymentRequest;
import app.messages.RegionInfoRequest;
import app.region.RegionInfoValidator;
import app.trips.Session;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

/**
 * The location API over the session: region lookups go to the server as RegionInfoRequests; the
 * answers are checked by the validator this client is (ResultHandler kind 21).
 */
public final class ApiClient extends RegionInfoValidator implements ServiceProvider {
    /** The client again, under the name LocationRepository reaches its service by. */
    public final ApiClient holder = this;
    public final ApiClient service = this;
    public final Session session;

    public ApiClient(Session session) {
        this.session = session;
    }

    /** Pays for a trip: the payment request to the server; completes when it is answered. */
    public final Completable pay(PaymentRequest request) {
        return this.session.sendForResult(request).ignoreElement();
    }

    @Override
    public final Single lookupRegion(RegionInfoRequest request) {
        return this.session.sendForResult(request);
    }
}
