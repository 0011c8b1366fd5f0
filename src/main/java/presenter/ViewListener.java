/*
 * Marker type: a TransitionScreen with no members of its own.
 */
package presenter;

import app.observers.TransitionScreen;

public interface ViewListener extends TransitionScreen {
}
