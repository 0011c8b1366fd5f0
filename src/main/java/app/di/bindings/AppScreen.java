/*
 * Combines the transition navigator, screen listener and transition screen contracts into one
 * screen type.
 */
package app.di.bindings;

import app.observers.TransitionNavigator;
import app.observers.TransitionScreen;
import listeners.ScreenListener;

public interface AppScreen extends TransitionNavigator, ScreenListener, TransitionScreen {
}
