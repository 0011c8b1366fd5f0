/*
 * View-lifecycle base that holds the Consumer that register sets and release fires.
 */
package app.maps.marker;

import app.ui.screen.ViewLifecycle;

import java.util.function.Consumer;

public abstract class ListenerHolder implements ViewLifecycle {
  public Consumer callback;
}
