/*
 * A DialogPresenter that adds nothing; it passes the parent and both callbacks to the base.
 */
package app.ui.screen;

import app.cards.CardFormatter;
import app.eta.DialogPresenter;
import app.passenger.mapping.SelectorFunction;
import node.ViewNode;

public final class LoginController extends DialogPresenter {
   public LoginController(ViewNode parent, SelectorFunction callback, CardFormatter visibilityCallback) {
      super(parent, callback, visibilityCallback);
   }
}
