/*
 * Marker ChangeSink type; RowBinder casts an item row's state to it and then to ItemRowView.
 */
package ui.rows;

import sectionlist.ChangeSink;

public interface ItemRowState extends ChangeSink {}
