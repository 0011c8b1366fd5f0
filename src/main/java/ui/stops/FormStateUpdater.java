/*
 * Rx consumer that drives a CompositeStep by id: id 0 refreshes the step on each emission, ids 1
 * and 3 make the pickup stop active, and id 2 and every other id make the destination active only
 * when it is required, falling back to pickup otherwise. Each case casts the emitted value to the
 * type it expects but does not read it, so a value of another type throws ClassCastException.
 */
package ui.stops;

import app.checkout.CompositeStep;
import app.delivery.StopType;
import app.reset.SharedInstance;
import app.util4.KeyValueEntry;

/*
 * Refreshes the step or chooses which of its stops is active.
 */
public final class FormStateUpdater
  implements io.reactivex.rxjava3.functions.Consumer {

  public final int id;
  public final CompositeStep holder;

  public FormStateUpdater(CompositeStep holder, int id) {
    this.id = id;
    this.holder = holder;
  }

  @Override
  public final void accept(Object v) {
    switch (id) {
        case 0 -> {
          final SharedInstance u = (SharedInstance)v;
          // Any SharedInstance emission triggers a refresh.
          this.holder.refresh();
      }
        case 1 -> {
          final StopType s = (StopType)v;
          this.holder.activeStop = (PickupStop) this.holder.pickupStop;
      }
        case 2 -> {
          final StopType s = (StopType)v;
          final DestinationStopModel ds = (DestinationStopModel) this.holder.destinationStop;
          // An optional destination never becomes the active stop here; pickup takes its place.
          this.holder.activeStop = ds.destinationRequired ? ds : (PickupStop) this.holder.pickupStop;
      }
        case 3 -> {
          final KeyValueEntry up = (KeyValueEntry) v;
          this.holder.activeStop = (PickupStop) this.holder.pickupStop;
      }
        default -> {
          final KeyValueEntry up = (KeyValueEntry) v;
          final DestinationStopModel ds = (DestinationStopModel) this.holder.destinationStop;
          // Same required-or-pickup rule as case 2, for KeyValueEntry inputs.
          this.holder.activeStop = ds.destinationRequired ? ds : (PickupStop) this.holder.pickupStop;
      }
    }
  }
}
