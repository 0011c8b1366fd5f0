package app.fallback;

import app.loading.ItemLoader;
import app.payment3.Address2;
import app.payment3.GeocodeRequest;
import app.payment3.GeocodeResponse;
import app.payment3.Point2;
import app.trips.Session;

import io.reactivex.rxjava3.core.Maybe;

/**
 * The loader the trip tracker falls back to when the device geocoder is off or fails
 * (FallbackLoader): it asks the server for the address of the point over the session
 * (GeocodeRequest, message 665). The locale is left out, so the server answers in the session's.
 */
public final class FallbackProvider implements ItemLoader {
    public final Session session;

    public FallbackProvider(Session session) {
        this.session = session;
    }

    /** The address of the point; empty when the server finds none. */
    @Override
    public final Maybe load(Point2 point2) {
        GeocodeRequest request = new GeocodeRequest();
        request.point = point2;
        return this.session.sendWithResult(request).flatMap(response -> {
            Address2 address = ((GeocodeResponse) response).address;
            return address != null ? Maybe.just(address) : Maybe.empty();
        });
    }
}
