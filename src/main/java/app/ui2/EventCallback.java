/*
 * Marker subtype of ViewListener with no extra members; CipherFormatter casts inputs through it.
 */
package app.ui2;

import presenter.ViewListener;

public interface EventCallback extends ViewListener {
}
