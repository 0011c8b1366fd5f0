/*
 * Listener told when a location item is selected or deselected.
 */
package app.observers;

import app.session3.LocationProcessor;

public interface SelectionListener {
    void onSelect(LocationProcessor item);
    void onDeselect(LocationProcessor item);
}
