/*
 * Marker interface that adds no members to ViewListener.
 */
package app.deck;

import presenter.ViewListener;

public interface ViewMarker extends ViewListener {
}
