/*
 * Marker ListGroup type for row models; it adds no members of its own.
 */
package ui.rows;

import sectionlist.ListGroup;

public interface RowModel extends ListGroup {}
