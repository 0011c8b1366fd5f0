package api;

import app.trips.Session;

/**
 * The account requests a passenger sends through the session (service), such as deleting the
 * profile.
 */
public final class AccountApi {
    public final Session service;

    public AccountApi(Session service) {
        this.service = service;
    }
}
