/*
 * Pairs the dialog action to take with the location config it concerns.
 */
package location.permission;

public final class LocationDecision {
    public final LocationDialogAction action;
    public final LocationConfig config;

    public LocationDecision(LocationDialogAction action, LocationConfig config) {
        this.action = action;
        this.config = config;
    }
}
