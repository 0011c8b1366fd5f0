package app.ui.screen;

import app.eta.BasicEtaController;
import node.ViewNode;

import java.util.function.Function;

/**
 * Adds no state beyond BasicEtaController.
 */
public final class SubSimplePresenter extends BasicEtaController {
   public SubSimplePresenter(ViewNode parent, Function factory) {
      super(parent, factory);
   }

   /** The text again, as the rating screen sets its captions (a view given to setValue attaches it); also the value the view is handed on attach, which comes after the text. */
   public final void setValue(String text) {
      this.textProperty.update(text);
      submit(text);
   }

   /** The text again, as the account edit screen titles its header. */
   public final void setTitle(String title) {
      this.textProperty.update(title);
   }
}
