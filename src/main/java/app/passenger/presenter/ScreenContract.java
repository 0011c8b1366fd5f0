/*
 * Marks a view listener as a screen that ActivityFieldSelector kinds 0 to 2 accept.
 */
package app.passenger.presenter;

import presenter.ViewListener;

public interface ScreenContract extends ViewListener {
}
