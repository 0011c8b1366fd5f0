package app.events;

import app.payment3.EntityId;
import app.payment3.Location2;

/**
 * A new location reported for a party of the session, such as the assigned driver.
 */
public final class LocationUpdate {
    public final EntityId partyId;
    public final Location2 location;

    public LocationUpdate(EntityId partyId, Location2 location) {
        this.partyId = partyId;
        this.location = location;
    }
}
