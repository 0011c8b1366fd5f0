/*
 * Declares no members of its own; it only narrows ChangeSink to a named type.
 */
package app.passenger.view;

import sectionlist.ChangeSink;

public interface OrderDetailListener extends ChangeSink {
}
