/*
 * Pairs a view with a checked flag and one property driven through DispatchingConsumer. The
 * property's SwitchDispatcher makes each real change of value clear the flag, while setting an
 * equal value leaves it.
 */
package app.ui.screen;

import app.booking2.SwitchDispatcher;
import app.checkout.DispatchingConsumer;
import node.ViewNode;

import java.util.function.Function;

public final class ToggleablePresenter extends ViewPresenter {
   public final BoundProperty checkedProperty;
   public boolean checked;

   public ToggleablePresenter(ViewNode presenter, Function function) {
      super(presenter, function);
      BoundProperty property = this.createProperty(new DispatchingConsumer(this, 10));
      this.checkedProperty = property;
      // Changing the value resets the checked flag.
      property.dispatcher = new SwitchDispatcher(this, 9);
   }
}
