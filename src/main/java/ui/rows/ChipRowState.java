/*
 * Marker ChangeSink type; RowBinder casts a chip row's state to it and then to ChipRowView.
 */
package ui.rows;

import sectionlist.ChangeSink;

public interface ChipRowState extends ChangeSink {}
