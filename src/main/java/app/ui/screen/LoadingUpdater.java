package app.ui.screen;

import ui.contract.LoadingView;

import java.util.function.BiConsumer;

/**
 * Pushes a presenter's loading state to its view; a null state counts as not loading, and a view
 * that can't show one is left as it is.
 */
public final class LoadingUpdater implements BiConsumer {

   @Override
   public final void accept(Object view, Object loading) {
      if (view instanceof LoadingView) {
         ((LoadingView)view).setLoading(Boolean.TRUE.equals(loading));
      }
   }
}
