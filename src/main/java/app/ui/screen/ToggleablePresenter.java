package app.ui.screen;

import app.booking2.SwitchDispatcher;
import app.checkout.DispatchingConsumer;
import selector.ToggleViewSelector;
import toggle.ToggleScreen;

/**
 * Toggle presenter whose checked flag is reset whenever checkedProperty changes.
 */
public final class ToggleablePresenter extends ViewPresenter {
   public final BoundProperty checkedProperty;
   /**
    * Cleared by BoundProperty.setValue on each change.
    */
   public boolean checked;

   public ToggleablePresenter(ToggleScreen presenter, ToggleViewSelector function) {
      super(presenter, function);
      BoundProperty property = this.createProperty(new DispatchingConsumer(this, 10));
      this.checkedProperty = property;
      // Changing the value resets the checked flag.
      property.dispatcher = new SwitchDispatcher(this, 9);
   }
}
