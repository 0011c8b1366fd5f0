/*
 * Declares no members of its own; it only narrows ViewListener to a named type.
 */
package app.passenger.view;

import presenter.ViewListener;

public interface OrderDetailScreen extends ViewListener {
}
