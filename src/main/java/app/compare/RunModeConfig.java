/*
 * Marker interface extending TransitionScreen; it declares no members of its own.
 */
package app.compare;

import app.observers.TransitionScreen;

public interface RunModeConfig extends TransitionScreen {
}
