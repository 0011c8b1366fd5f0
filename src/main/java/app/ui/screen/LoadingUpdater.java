package app.ui.screen;

import ui.contract.LoadingView;

import java.util.function.BiConsumer;

/**
 * Pushes a presenter's loading state to its view; a null state counts as not loading, and a view
 * that can't show one is left as it is. A view is only told when loading starts and when it ends,
 * so attaching a view that isn't loading leaves it as its other properties set it.
 */
public final class LoadingUpdater implements BiConsumer {
   public boolean shown;

   @Override
   public final void accept(Object view, Object loading) {
      boolean running = Boolean.TRUE.equals(loading);
      if (view instanceof LoadingView && (running || this.shown)) {
         ((LoadingView)view).setLoading(running);
      }
      this.shown = running;
   }
}
