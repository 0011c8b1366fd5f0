/*
 * Marker interface that declares no members of its own, so an implementation is simply a
 * TransitionScreen.
 */
package app.push4;

import app.observers.TransitionScreen;

public interface PushListener
        extends TransitionScreen {
}
