/*
 * Marker interface extending TransitionScreen without adding members.
 */
package messaging;

import app.observers.TransitionScreen;

public interface PushListener extends TransitionScreen
{
}
