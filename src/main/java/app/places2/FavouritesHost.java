/*
 * Marker interface extending ViewListener with no members of its own.
 */
package app.places2;

import presenter.ViewListener;

public interface FavouritesHost extends ViewListener {
}
