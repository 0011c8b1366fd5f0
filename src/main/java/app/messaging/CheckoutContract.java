/*
 * Declares no members of its own and only extends TransitionScreen.
 */
package app.messaging;

import app.observers.TransitionScreen;

public interface CheckoutContract extends TransitionScreen {
}
