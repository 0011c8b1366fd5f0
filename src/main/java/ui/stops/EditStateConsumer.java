/*
 * Rx consumer whose id picks one of two jobs for a DestinationStopModel: id 0 applies region info
 * to its flags, and any other id posts the selected route point as SET_DESTINATION_EDIT_VALUE.
 */
package ui.stops;

import app.messages.RequirementLevel;
import app.region.RegionInfoContainer;
import app.route.Route;
import app.presenter.state.PickupDestinationState;
import app.presenter.state.StopActionEvent;

public final class EditStateConsumer
  implements io.reactivex.rxjava3.functions.Consumer {

  public final int id;
  public final DestinationStopModel stop;

  public EditStateConsumer(DestinationStopModel stop, int id)
  {
    this.id = id;
    this.stop = stop;
  }

  @Override
  public final void accept(Object v) {
    switch (id) {
        case 0 -> {
          final DestinationStopModel s = this.stop;
          final RegionInfoContainer x = (RegionInfoContainer)v;
          // A null or EMPTY container counts as required; real info counts as required only for
          // mode REQUIRED.
          boolean required = x == null || x == RegionInfoContainer.EMPTY || x.regionInfoResponse.info.destinationAddressMode == RequirementLevel.REQUIRED;
          // Hidden only with real info in mode HIDDEN, so a mode that is neither REQUIRED nor
          // HIDDEN leaves the stop optional and shown.
          s.destinationHidden = x != null && x != RegionInfoContainer.EMPTY && x.regionInfoResponse.info.destinationAddressMode == RequirementLevel.HIDDEN;
          s.destinationRequired = required;
          // Runs after both flags are set so callbacks and toolbar events read the new values.
          s.notifyComplete();
      }
        default -> {
          final DestinationStopModel s = this.stop;
          // Uses getSelectedIndex, e.g. a three-point route posts the point at index 2.
          final StopActionEvent event = new StopActionEvent(PickupDestinationState.SET_DESTINATION_EDIT_VALUE, ((Route) s.route).getPoint(s.getSelectedIndex()));
          ((java.util.function.Consumer) s.actionConsumer).accept(event);
      }
    }
  }
}
