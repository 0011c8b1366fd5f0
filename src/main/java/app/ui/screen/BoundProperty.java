package app.ui.screen;

import app.booking2.SwitchDispatcher;
import java.util.Objects;
import node.ViewNode;

import java.util.function.BiConsumer;

/**
 * Holds one value and pushes it to the attached view through onChange. Repeated equal values are
 * ignored.
 */
public final class BoundProperty implements ViewLifecycle {
   public final BiConsumer onChange;
   public Object value;
   public SwitchDispatcher dispatcher;
   public Object pendingValue;

   /**
    * Registers with the presenter, so it gets attach and detach callbacks after any listener
    * registered earlier.
    */
   public BoundProperty(ViewNode presenter, Object value, BiConsumer onChange) {
      this.value = value;
      this.onChange = onChange;
      presenter.addListener(this);
   }

   // Returns false when the value is unchanged.
   public final boolean setValue(Object newValue) {
      // Uses Objects.equals, so null against null counts as no change.
      if (Objects.equals(this.value, newValue)) {
         return false;
      } else {
         this.value = newValue;
         SwitchDispatcher current = this.dispatcher;
         if (current != null) {
            ((ToggleablePresenter)current.delegate).checked = false;
         }

         return true;
      }
   }

   /** The same as update, under the name the screens set a button's state by. */
   public final void set(Object newValue) {
      this.update(newValue);
   }

   /** The same as update, under the name the company screen pushes its button states by. */
   public final void emit(Object newValue) {
      this.update(newValue);
   }

   public final void update(Object newValue) {
      if (!this.setValue(newValue)) {
         return;
      }

      // pendingValue holds the attached view; with no view attached, only the value is stored.
      Object view = this.pendingValue;
      if (view != null) {
         this.onViewAttached(view);
      }
   }

   @Override
   public final void onViewDetached(Object view) {
      // After detach, updates only store the value until the next attach.
      this.pendingValue = null;
   }

   @Override
   public final void onViewAttached(Object view) {
      this.pendingValue = view;
      Object current = this.value;
      // Attach always pushes the current value, even a null one.
      this.onChange.accept(view, current);
   }
}
