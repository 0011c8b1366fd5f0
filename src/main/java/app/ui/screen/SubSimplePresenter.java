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

   /** The text again, as the account edit screen titles its header. */
   public final void setTitle(String title) {
      this.textProperty.update(title);
   }
}
