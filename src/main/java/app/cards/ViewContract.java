/*
 * Marker view interface that adds no methods to ViewListener.
 */
package app.cards;

import presenter.ViewListener;

public interface ViewContract extends ViewListener {
}
