/*
 * Callbacks a node gets as its screen's view attaches or detaches.
 */
package app.ui.screen;

public interface ViewLifecycle {
   void onViewDetached(Object view);

   void onViewAttached(Object view);
}
