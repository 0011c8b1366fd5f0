/*
 * Marker interface extending ChangeSink with no members of its own.
 */
package app.places2;

import sectionlist.ChangeSink;

public interface PlaceItem extends ChangeSink {
}
