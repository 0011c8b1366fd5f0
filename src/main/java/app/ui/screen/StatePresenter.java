package app.ui.screen;

import android.view.View;
import android.widget.ViewAnimator;

import node.ViewNode;

import java.util.function.Function;

/**
 * Presenter of a view that shows one of several states (the trip screen's phase): a state shows
 * the child at its ordinal, and no state hides the view.
 */
public final class StatePresenter extends ViewPresenter {
   public final BoundProperty state;

   public StatePresenter(ViewNode parent, Function factory) {
      super(parent, factory);
      this.state = this.createProperty((view, value) -> {
         View target = (View) androidView(view);
         target.setVisibility(value != null ? View.VISIBLE : View.GONE);
         if (value != null && target instanceof ViewAnimator) {
            ((ViewAnimator) target).setDisplayedChild(((Enum) value).ordinal());
         }
      });
   }

   public final void submit(Enum value) {
      this.state.update(value);
   }
}
