/*
 * A ReceiverPresenter that adds nothing; it passes its parent and view factory to the base.
 */
package app.ui.screen;

import app.eta.ReceiverPresenter;
import node.ViewNode;

import java.util.function.Function;

public final class SubPresenterFactory extends ReceiverPresenter {
   public SubPresenterFactory(ViewNode parent, Function presenterFactory) {
      super(parent, presenterFactory);
   }
}
