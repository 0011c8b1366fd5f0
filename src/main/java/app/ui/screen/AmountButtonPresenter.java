package app.ui.screen;

import app.widget.TextValueView;

import java.util.function.Function;

import node.ViewNode;

/**
 * Presenter of a confirm button that shows the amount to be paid: a button (clicks, the busy
 * state) with the amount text.
 */
public final class AmountButtonPresenter extends ButtonPresenter {
   public final BoundProperty amount;

   public AmountButtonPresenter(ViewNode parent, Function factory) {
      super(parent, factory);
      this.amount = new BoundProperty(this, null, (view, text) -> ((TextValueView) view).setText((String) text));
   }

   /** What a click does: each click (the clicked view) goes to the given consumer (the top-up confirm button). */
   public final void setOnClick(io.reactivex.rxjava3.functions.Consumer action) {
      this.clicks.subscribe(action);
   }
}
