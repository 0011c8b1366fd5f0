/*
 * Adds nothing to TransitionScreen; it only names that interface here.
 */
package app.notifications3;

import app.observers.TransitionScreen;

public interface TransitionListener extends TransitionScreen {
}
