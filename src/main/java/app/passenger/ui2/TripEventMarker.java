/*
 * Declares no members of its own; it is a ChangeSink under a separate type.
 */
package app.passenger.ui2;

import sectionlist.ChangeSink;

public interface TripEventMarker extends ChangeSink {
}
