package app.ui.screen;

import node.ViewNode;

import java.util.function.Function;

/**
 * Presenter of a text view: setValue shows the given text through the text property, so a value
 * set while detached is shown on the next attach.
 */
public final class TextPresenter extends ViewPresenter {

   public TextPresenter(ViewNode parent, Function factory) {
      super(parent, factory);
   }

   public final void setValue(String text) {
      this.setText(text);
   }

   /** setValue under the name the trip screen calls it by. */
   public final void submit(String text) {
      this.setText(text);
   }

   /** setValue under the name the transaction list's labels are bound by. */
   public final void bind(String text) {
      this.setText(text);
   }
}
