/*
 * Maps a chosen waypoint to the availability work WaypointPresenter2 runs for it. In pickup mode
 * each kind passes the waypoint's location to the client and maps the reply with an
 * AvailabilityMapper. Outside pickup mode the call is skipped and a fixed available result is
 * used. Kind 1 returns the Boolean Single as is, and the default kind returns a CardAvailability
 * Single. Kind 0 wraps the Boolean check in a Maybe that updates presenter state along the way.
 */
package app.booking2;

import availability.CardAvailability;
import app.payment3.Waypoint;

import com.google.android.gms.internal.measurement.R1_2;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.operators.maybe.MaybeDoFinally;
import io.reactivex.rxjava3.internal.operators.maybe.MaybePeek;
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMapMaybe;
import io.reactivex.rxjava3.internal.operators.single.SingleMap;

public final class PickupStateMapper implements Function {
    public final int kind;
    public final WaypointPresenter2 owner;

    public PickupStateMapper(WaypointPresenter2 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object apply(Object obj) {
        WaypointPresenter2 waypointPresenter2 = this.owner;
        Waypoint waypoint = (Waypoint) obj;
        switch (this.kind) {
            case 0:
                {
                    Single single;
                    // Dropoff points need no check and get TRUE at once. A null waypoint still
                    // reaches the client, with a null location.
                    if (!waypointPresenter2.pickupMode) {
                        single = Single.just(Boolean.TRUE);
                    } else {
                        R1_2 client = waypointPresenter2.client;
                        Single single1 = client.l(waypoint != null ? waypoint.location : null);
                        AvailabilityMapper availabilityMapper = new AvailabilityMapper(waypointPresenter2, waypoint, 0);
                        single = new SingleMap<>(single1, availabilityMapper);
                    }
                    AvailabilityMapper flatMapper = new AvailabilityMapper(waypointPresenter2, waypoint, 2);
                    // AvailabilityMapper kind 2 turns the Boolean into a Maybe. If that Maybe
                    // completes empty, no success step runs and the waypoint is cleared below.
                    SingleFlatMapMaybe maybe = new SingleFlatMapMaybe<>(single, flatMapper);
                    StateConsumer stateConsumer = new StateConsumer(waypointPresenter2, 1);
                    Consumer emptyConsumer = Functions.emptyConsumer();
                    Action emptyAction = Functions.EMPTY_ACTION;
                    // MaybePeek's first callback is the subscribe hook, so StateConsumer kind 1
                    // runs as the check starts. Every other peek callback is a no-op.
                    MaybePeek peek = new MaybePeek<>(maybe, stateConsumer, emptyConsumer, emptyConsumer, emptyAction, emptyAction, emptyAction);
                    ClearWaypointAction clearWaypointAction = new ClearWaypointAction(waypointPresenter2, 0);
                    // Afterwards selectedState drops back to false whatever the outcome. A value
                    // goes to StateConsumer kind 4, and an empty result clears currentWaypoint and
                    // shows no waypoint.
                    return new MaybeDoFinally<>(peek, clearWaypointAction).doOnSuccess(new StateConsumer(waypointPresenter2, 4)).doOnComplete(new ClearWaypointAction(waypointPresenter2, 1));
                }
            case 1:
                {
                    Single single;
                    if (!waypointPresenter2.pickupMode) {
                        single = Single.just(Boolean.TRUE);
                    } else {
                        R1_2 client = waypointPresenter2.client;
                        Single single1 = client.l(waypoint != null ? waypoint.location : null);
                        AvailabilityMapper availabilityMapper = new AvailabilityMapper(waypointPresenter2, waypoint, 0);
                        single = new SingleMap<>(single1, availabilityMapper);
                    }
                    return single;
                }
            default:
                {
                    Single single2;
                    if (!waypointPresenter2.pickupMode) {
                        // Outside pickup mode the card check is skipped and AVAILABLE is returned.
                        // In pickup mode AvailabilityMapper kind 1, rather than kind 0, maps the
                        // client reply.
                        single2 = Single.just(CardAvailability.AVAILABLE);
                    } else {
                        R1_2 client = waypointPresenter2.client;
                        Single single1 = client.l(waypoint != null ? waypoint.location : null);
                        AvailabilityMapper availabilityMapper2 = new AvailabilityMapper(waypointPresenter2, waypoint, 1);
                        single2 = new SingleMap<>(single1, availabilityMapper2);
                    }
                    return single2;
                }
        }
    }
}
