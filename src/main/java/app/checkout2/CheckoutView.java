/*
 * Declares no members of its own; it only extends ViewListener.
 */
package app.checkout2;

import presenter.ViewListener;

public interface CheckoutView extends ViewListener {
}
