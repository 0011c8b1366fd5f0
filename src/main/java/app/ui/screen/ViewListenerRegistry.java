/*
 * Lets lifecycle listeners register for view attach and detach.
 */
package app.ui.screen;

public interface ViewListenerRegistry {
   void addListener(ViewLifecycle listener);
}
