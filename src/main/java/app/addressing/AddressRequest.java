package app.addressing;

import app.payment3.Waypoint;

/**
 * A place whose address line is shown: the line stored with it (may be empty, then the line is
 * formatted from the target's address) and the waypoint it points at.
 */
public class AddressRequest {
    public final String line;
    public final Waypoint target;

    public AddressRequest(String line, Waypoint target) {
        this.line = line;
        this.target = target;
    }

    public final String getLine() {
        return line;
    }
}
