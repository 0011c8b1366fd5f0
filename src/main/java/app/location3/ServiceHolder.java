package app.location3;

import app.api.ApiService;

/**
 * Holds the API service that region lookups are sent through.
 */
public final class ServiceHolder {

    public final ApiService service;

    public ServiceHolder(ApiService service) {
        this.service = service;
    }
}
