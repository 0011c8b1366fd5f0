/*
 * Destination stop that keeps its callback as activateCallback instead of the base completion
 * callback, and runs it on activation only when the destination is optional or the stop is
 * complete. Each notifyComplete also posts a SHOW_TOOLBAR_ACTION event to the action consumer.
 */
package ui.stops;

import app.runnables.Action2;
import app.availability.OrderStreamController;
import app.presenter.state.PickupDestinationState;
import app.presenter.state.StopActionEvent;
import app.presenter.state.VisibilityInfo;

import java.util.function.Consumer;

/**
 * Destination stop that also toggles the toolbar action and runs a callback when activated.
 */
public final class DestinationToolbarStop extends DestinationStopModel {

  public final Runnable activateCallback;

  public DestinationToolbarStop(ViewActionConsumer p,
      OrderStreamController orderStreamController,
      Action2 destinationEditCallback) {
    // Passing null makes the base notifyComplete a no-op for callbacks, leaving only the toolbar
    // event added here.
    super(p, orderStreamController, null);
    this.activateCallback = destinationEditCallback;
    isComplete();
  }

  @Override
  public void onActivated() {
    notifyComplete();
    // A required destination must be complete first; an optional one runs the callback straight
    // away.
    if (activateCallback != null && (!destinationRequired || isComplete())) {
      activateCallback.run();
    }
  }

  @Override
  public final VisibilityInfo getEditState() {
    // Keeps the base visibility but always reports the second flag as true.
    return new VisibilityInfo(super.getEditState().visible, true);
  }

  @Override
  public void notifyComplete() {
    super.notifyComplete();
    boolean complete = isComplete();
    // The toolbar action is shown only when the destination is optional and the stop is complete.
    var state = new StopActionEvent(PickupDestinationState.SHOW_TOOLBAR_ACTION, !destinationRequired && complete);
    ((Consumer) actionConsumer).accept(state);
  }
}
