package app.location3;

import app.api.ApiService;

/**
 * Holds the API service that region lookups are sent through.
 */
public final class ServiceHolder {

    public final ApiService service;
    /** The map's data source, when the order screen's coordinator holds this (null otherwise). */
    public final datasource.DataSource dataSource;

    public ServiceHolder(ApiService service) {
        this.service = service;
        this.dataSource = null;
    }

    /** The holder the order screen's coordinator watches the map's data source through. */
    public ServiceHolder(datasource.DataSource dataSource) {
        this.service = null;
        this.dataSource = dataSource;
    }
}
