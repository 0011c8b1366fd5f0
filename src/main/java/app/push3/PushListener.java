/*
 * Marker interface extending TransitionScreen with no members.
 */
package app.push3;

import app.observers.TransitionScreen;

public interface PushListener extends TransitionScreen {
}
