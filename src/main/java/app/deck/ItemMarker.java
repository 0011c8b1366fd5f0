/*
 * Marker interface that adds no members to ChangeSink.
 */
package app.deck;

import sectionlist.ChangeSink;

public interface ItemMarker extends ChangeSink {
}
