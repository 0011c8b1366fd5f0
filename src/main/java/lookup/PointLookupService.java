package lookup;

import app.helper.CompositeHelper;
import app.payment3.Point2;
import app.values2.SessionDeferrer;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;

/**
 * Finds the time zone of a point: the server's answer to a TimeZoneRequest for the point at the
 * given time, sent through the resolver (SessionDeferrer kind 2 over the session's
 * CompositeHelper). The request is sent anew for each subscription.
 */
public final class PointLookupService {
    public final CompositeHelper resolver;

    public PointLookupService(CompositeHelper resolver) {
        this.resolver = resolver;
    }

    public final Single lookup(Point2 point, long timestamp) {
        return Single.defer(() -> (SingleSource) new SessionDeferrer(this.resolver, point, timestamp).get());
    }
}
