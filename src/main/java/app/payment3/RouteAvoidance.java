/*
 * Enumerates three route-avoidance options, each carrying a fixed integer in value.
 */
package app.payment3;

public enum RouteAvoidance {
    TOLLS(1),
    HIGHWAYS(2),
    FERRIES(3);
    
    public final int value;

    RouteAvoidance(int value) {
        this.value = value;
    }
}
