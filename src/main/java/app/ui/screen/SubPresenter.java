package app.ui.screen;

import app.ui.binding.ViewUpdater;
import app.eta.ObservingPresenter;
import presenter.BaseScreen;

import java.util.function.Function;

/**
 * Adds a title property that starts as null.
 */
public final class SubPresenter extends ObservingPresenter {
   public final BoundProperty titleProperty;

   public SubPresenter(BaseScreen screen, Function factory) {
      super(screen, factory);
      // The title view is updated only when the value changes.
      this.titleProperty = this.createProperty(new ViewUpdater(16));
   }
}
