package app.ui.screen;

import app.eta.PresenterBase;
import presenter.BaseScreen;

import java.util.function.Function;

/**
 * Adds no state beyond PresenterBase.
 */
public final class SimplePresenter extends PresenterBase {
   public SimplePresenter(BaseScreen screen, Function factory) {
      super(screen, factory);
   }

   /** The styled text the view shows, as the code screen sets its phone row (a view given to setValue attaches it). */
   public final void setValue(richtext.StyledText text) {
      this.submit(text);
   }
}
