package app.ui.screen;

import app.ui.binding.ViewUpdater;
import app.eta.ProjectionFunction;
import app.eta.SubjectController;
import app.state.SwitchStateConsumer;
import node.ViewNode;
import app.util4.KeyValueEntry;

/**
 * Time starts at a pair of 0L values; duration starts at 5.
 */
public final class TimedPresenter extends SubjectController {
   public final BoundProperty durationProperty;
   public final BoundProperty timeProperty;
   /** The time property again (the picker's start and end bounds), under the name the booking settings screen sets it by. */
   public final BoundProperty range;
   /** The duration property again, under the name the booking settings screen selects by. */
   public final BoundProperty selection;

   public TimedPresenter(ViewNode parent, ProjectionFunction factory) {
      super(parent, factory);
      BoundProperty property = new BoundProperty(this, new KeyValueEntry(0L, 0L), new ViewUpdater(28));
      this.timeProperty = property;
      // Applied through SwitchStateConsumer, not ViewUpdater.
      this.durationProperty = new BoundProperty(this, 5, new SwitchStateConsumer(1));
      this.range = this.timeProperty;
      this.selection = this.durationProperty;
   }
}
