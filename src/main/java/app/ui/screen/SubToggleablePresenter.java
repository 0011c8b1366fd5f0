package app.ui.screen;

import app.eta.SubjectController;
import node.ViewNode;

import java.util.function.Function;

/**
 * Adds no state beyond SubjectController.
 */
public final class SubToggleablePresenter extends SubjectController {
   public SubToggleablePresenter(ViewNode parent, Function factory) {
      super(parent, factory);
   }

   /** A progress value, as the countdowns set their bars (TickConsumer; a view given to setValue attaches it). */
   public final void setValue(Number progress) {
      submit(progress);
   }
}
