package app.repository;

import app.payment3.DirectionsRequest;
import app.payment3.DirectionsResponse;

import io.reactivex.rxjava3.core.Single;

/**
 * Asks for the routes through an order's points (DirectionsRequest, message 675); the answer's
 * routes are read by TaskStep kind 12.
 */
public interface DirectionsApi {
    Single<DirectionsResponse> getDirections(DirectionsRequest request);
}
