/*
 * Marker type that adds nothing to ChangeSink.
 */
package app.cards;

import sectionlist.ChangeSink;

public interface ListItem extends ChangeSink {
}
