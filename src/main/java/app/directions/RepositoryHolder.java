package app.directions;

import app.repository.DirectionsApi;

/**
 * Holds the directions source that the route loading reads (Dispatcher kind 1).
 */
public final class RepositoryHolder {
    public final DirectionsApi repository;

    public RepositoryHolder(DirectionsApi repository) {
        this.repository = repository;
    }
}
