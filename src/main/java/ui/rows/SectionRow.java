/*
 * Marker ViewListener type for section rows; it adds no members of its own.
 */
package ui.rows;

import presenter.ViewListener;

public interface SectionRow extends ViewListener {}
