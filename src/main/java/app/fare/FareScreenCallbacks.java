/*
 * Marker interface extending ViewListener; it declares no members of its own.
 */
package app.fare;

import presenter.ViewListener;

public interface FareScreenCallbacks extends ViewListener {
}
