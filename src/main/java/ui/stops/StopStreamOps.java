/*
 * Holds many small stream operations in one class, and the int id picks which one runs. Each
 * interface method switches on the same id, so an id has meaning only for the method its caller
 * invokes, and an id a switch does not list falls to that switch's default. The pickup and
 * destination presenters use it to filter events by kind and focus, wrap values in KeyValueEntry,
 * map items to stop types, combine flags and build region info.
 */
package ui.stops;

import app.delivery.StopType;
import app.wiring.EnumValueBase;
import logging.AppLog;
import app.messages.RegionInfoResponse;
import app.passenger.ui.DualItemViewHolder;
import app.pickup.PickupWaypoint;
import app.payment3.Location2;
import app.payment3.Waypoint;
import app.region.RegionInfoContainer;
import sinks.ValueSink;
import app.payment.card.CardItem;
import app.screen3.ConfirmEvent;
import sectionlist.Binder;
import sectionlist.ChangeSink;
import app.util4.GeoMath;
import app.util4.KeyValueEntry;

import com.google.android.gms.tasks.OnSuccessListener;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.BiFunction;
import io.reactivex.rxjava3.functions.BiPredicate;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Predicate;

import java.util.Optional;

import java.util.List;

public final class StopStreamOps
  implements Predicate,
    Function,
    BiFunction,
    BiPredicate,
    Binder,
    OnSuccessListener {

  /**
   * Fixed at construction, and its meaning depends on the method called: 6 ANDs two booleans in
   * the two-argument apply, but falls to the default in the one-argument apply.
   */
  public final int id;

  public StopStreamOps(int id)
  {
    this.id = id;
  }

  @Override
  public final Object apply(Object r) {
    switch (id) {
        case 1 -> {
            final EnumValueBase x = (EnumValueBase) r;
            return new KeyValueEntry((String) x.value, StopType.DESTINATION);
      }
        case 4 -> {
            return StopType.DESTINATION;
      }
        case 5 -> {
            // Read by PickupStop as whether a search request was accepted.
            return ((KeyValueEntry) r).key != null;
      }
        case 9 -> {
            return StopType.PICKUP;
      }
        case 11 -> {
            final EnumValueBase x = (EnumValueBase) r;
            return new KeyValueEntry((String) x.value, StopType.PICKUP);
      }
        case 14 -> {
            final EnumValueBase x = (EnumValueBase) r;
            return StopType.DESTINATION;
      }
        case 16 -> {
            return (String) ((EnumValueBase) r).value;
      }
        case 17 -> {
            final String x = (String) r;
            return new KeyValueEntry(x, StopType.DESTINATION);
      }
        case 19 -> {
            final StopType x = (StopType) r;
            // Pairs the stop type with an empty string key.
            return new KeyValueEntry("", x);
      }
        case 20 -> {
            return ((KeyValueEntry) r).key != null;
      }
        case 22 -> {
            // Optional.of throws NullPointerException when the list is null.
            return Optional.of((List) r);
      }
        case 26 -> {
            final KeyValueEntry x = (KeyValueEntry) r;
            // Expects the shape built by the two-argument default: a waypoint key and an Optional
            // value.
            final PickupWaypoint pw = (PickupWaypoint) x.key;
            final boolean pw_ok = pw != null && pw.address != null &&
                    pw.address.location != null;
            final RegionInfoContainer empty = RegionInfoContainer.EMPTY;
            if (pw_ok) {
                final RegionInfoResponse response = (RegionInfoResponse) ((Optional) x.value).orElse(null);
                // A real container needs both a located waypoint and a present response; any other
                // input yields EMPTY, which EditStateConsumer treats as required and shown.
                if (response != null) {
                    return Observable.just(new RegionInfoContainer(response, GeoMath.toLatLngOf(pw.address)));
                }
            }
            return Observable.just(empty);
      }
        default -> {
            // Optional.of throws NullPointerException when the response is null.
            return Optional.of((RegionInfoResponse) r);
      }
    }
  }

    @Override
    public void bind(Object r, ChangeSink v) {
        // Copies the primary and secondary text into the two views of the holder.
        final CardItem update = (CardItem) r;
        final DualItemViewHolder s = (DualItemViewHolder) (ValueSink) v;
        s.firstView.showText(update.primaryText);
        s.secondView.showText(update.secondaryText);
    }

  @Override
  public boolean test(Object first, Object second) {
    final PickupWaypoint firstStop = (PickupWaypoint) first;
    final PickupWaypoint secondStop = (PickupWaypoint) second;
    // A missing address gives a null location instead of throwing; the result then depends only on
    // GeoMath.pointsEqual.
    final Waypoint firstAddress = firstStop.address;
    final Location2 firstLocation = firstAddress != null ? firstAddress.location : null;
    final Waypoint secondAddress = secondStop.address;
    return GeoMath.pointsEqual(firstLocation, secondAddress != null ? secondAddress.location : null, false);
  }

  @Override
  public void onSuccess(Object id) {
    AppLog.info("Starting InAppMessaging runtime with Installation ID " + (String) id);
  }

  @Override
  public final boolean test(Object r) {
    // Ids 0, 2, 7, 10, 12 and 15 match the event kind; 3, 8 and 13 read the event's Boolean value;
    // any other id casts the item itself to Boolean.
    return switch (this.id) {
        case 0 -> ((EnumValueBase) r).kind == ConfirmEvent.DESTINATION_VALUE_CHANGED;
        case 2 -> ((EnumValueBase) r).kind == ConfirmEvent.DESTINATION_FOCUS_CHANGED;
        case 3 -> (Boolean) ((EnumValueBase) r).value;
        case 7 -> ((EnumValueBase) r).kind == ConfirmEvent.PICKUP_FOCUS_CHANGED;
        case 8 -> (Boolean) ((EnumValueBase) r).value;
        case 10 -> ((EnumValueBase) r).kind == ConfirmEvent.PICKUP_VALUE_CHANGED;
        case 12 -> ((EnumValueBase) r).kind == ConfirmEvent.DESTINATION_FOCUS_CHANGED;
        case 13 -> (Boolean) ((EnumValueBase) r).value;
        case 15 -> ((EnumValueBase) r).kind == ConfirmEvent.DESTINATION_VALUE_CHANGED;
        case 21 -> (Boolean) r;
        default -> (Boolean) r;
    };
  }

  @Override
  public final Object apply(Object acc, Object cur) {
    return switch (this.id) {
      case 6 -> (Boolean) acc && (Boolean) cur;
      // Implication: false only for (true, false), e.g. (false, false) gives true.
      case 18 -> (!(Boolean) acc || (Boolean) cur);
      // Pairs a waypoint with an Optional response, the input that case 26 reads.
      default -> new KeyValueEntry((PickupWaypoint) acc, (Optional) cur);
    };
  }
}
