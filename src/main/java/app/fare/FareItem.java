/*
 * Marker interface extending ChangeSink with no members of its own.
 */
package app.fare;

import sectionlist.ChangeSink;

public interface FareItem extends ChangeSink {
}
