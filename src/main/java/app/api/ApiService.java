package app.api;

import app.payment3.EntityId;

import io.reactivex.rxjava3.core.Observable;

import java.util.Optional;

/**
 * The backend service a ServiceHolder hands out.
 */
public interface ApiService {

    /**
     * Emits the id the service now works for each time it changes; empty while it has none.
     * StreamBinder keeps the latest as the id of its pending messages.
     */
    Observable<Optional<EntityId>> changes();
}
