package app.ui.screen;

import app.recyclerlist.BaseListController;
import app.runnables.Action2;

import java.util.function.Function;

import node.ViewNode;

/**
 * A list presenter that asks for more items each time its list is scrolled to its end: the list's
 * controller runs the listener then (BaseListController.setPendingAction), and Action2 8 calls
 * {@link #more()}.
 */
public abstract class ScrolledListPresenter extends ViewPresenter {
   /** Asks for more items; the list runs it while scrolled to its end. */
   public final Action2 listener = new Action2(this, 8);

   public ScrolledListPresenter(ViewNode parent, Function factory) {
      super(parent, factory);
   }

   @Override
   public final void setValue(Object value) {
      super.setValue(value);
      ((BaseListController) value).setPendingAction(this.listener);
   }

   @Override
   public final void clearValue(Object value) {
      ((BaseListController) value).setPendingAction(null);
      super.clearValue(value);
   }

   /** The list was scrolled to its end. */
   public abstract void more();
}
