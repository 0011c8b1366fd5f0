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

   /** The shown value, as the order screen sets its route rows; a view given to setValue(Object) attaches it. */
   public final void setValue(String value) {
      submit(value);
   }
}
