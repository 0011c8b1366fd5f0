package app.data;

import app.messaging.queue.MessageSender;
import app.payment3.DirectionsRequest;
import app.payment3.DirectionsResponse;
import app.repository.DirectionsApi;

import io.reactivex.rxjava3.core.Single;

/**
 * The directions the server gives: each request goes over the session and its answer is the
 * server's DirectionsResponse.
 */
public class DirectionsRepository implements DirectionsApi {
    public final MessageSender session;

    public DirectionsRepository(MessageSender session) {
        this.session = session;
    }

    @Override
    public Single<DirectionsResponse> getDirections(DirectionsRequest request) {
        return session.sendForResult(request);
    }
}
