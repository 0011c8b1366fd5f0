/*
 * Marker interface that extends ListGroup without adding any members.
 */
package app.fare;

import sectionlist.ListGroup;

public interface ExpandableItem extends ListGroup {
}
