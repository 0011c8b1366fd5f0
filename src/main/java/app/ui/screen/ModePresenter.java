package app.ui.screen;

import app.ui.binding.ViewUpdater;
import ui.contract.MessageStyle;
import app.eta.PresenterBase;
import node.ViewNode;
import presenter.BaseScreen;

import java.util.function.Function;

/**
 * Mode starts as NORMAL.
 */
public final class ModePresenter extends PresenterBase {
   public final BoundProperty modeProperty;

   public ModePresenter(BaseScreen parent, Function onModeChanged) {
      super((ViewNode) parent, onModeChanged);
      this.modeProperty = new BoundProperty(this, MessageStyle.NORMAL, new ViewUpdater(25));
   }

   /** The text, as the code screen sets its code line (a view given to setValue attaches it). */
   public final void setValue(String text) {
      this.textProperty.update(text);
   }

   public final void setMode(MessageStyle newMode) {
      // Setting the current mode again does not call the view.
      this.modeProperty.update(newMode);
   }
}
