package app.ui.screen;

import node.ViewNode;

import java.util.function.Function;

/**
 * Presenter of a button: its clicks, and whether it takes them (enabled, TRUE at first).
 */
public class ButtonState extends ActionState {
   public final BoundProperty enabled;

   public ButtonState(ViewNode parent, Function factory) {
      super(parent, factory);
      this.enabled = this.enabledProperty;
   }
}
