/*
 * Holds a single ServiceConfig reference, exposed as the public field client.
 */
package app.dispatch5;

import app.trips.ServiceConfig;

public final class ActionModel {
    public final ServiceConfig client;

    public ActionModel(ServiceConfig serviceConfig) {
        this.client = serviceConfig;
    }
}
