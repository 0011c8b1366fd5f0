/*
 * Implements the small mapping, pairing, filtering and merging steps of the ETA and order RxJava
 * pipelines in one class. Each instance is fixed to a kind, and the number of arguments in the
 * call picks the switch: one-argument apply, test, or two-argument apply. The four- and
 * eight-argument forms ignore kind and merge state sets through ArgChecks.combine. The same kind
 * number can mean a different step in another switch.
 */
package app.eta;

import app.presenter.state.PointInfo;

import app.availability.OrderState;
import app.checkout.Navigator;
import app.checks.ArgChecks;
import app.tuple.EtaPair;
import app.messages.BillingMode;
import app.messages.ClientEtaMessage;
import app.messages.OrderDetails;
import app.messages.OrderStatus;
import app.messages.Tariff;
import app.messages.UpdateOrderStatusResponse;
import app.messages.VehicleType;
import app.order.OrderSelection;
import order.state.OrderStates;
import app.payment3.Address2;
import app.payment3.Location2;
import app.payment3.Place;
import app.payment3.Point2;
import app.payment3.Waypoint;
import app.region.RegionInfoContainer;
import app.reset.SharedInstance;
import app.resolve.ZoneUtils;
import app.route.RoutePoint;
import app.route2.Route;
import eta.EtaInput;
import app.state.SessionState;
import app.trip.OrderMappingFunction;
import app.trip.SortKey;
import app.trip.TripStatusSets;
import app.trips.Order;
import app.util4.CollectionUtils;
import app.util4.GeoMath;
import app.util4.KeyValueEntry;
import createorder.CreateOrderData;
import itemlist.ListSnapshot;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.functions.BiFunction;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Function4;
import io.reactivex.rxjava3.functions.Function8;
import io.reactivex.rxjava3.functions.Predicate;
import io.reactivex.rxjava3.internal.operators.completable.CompletableEmpty;

import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * One function object serves many stream roles; kind selects which lambda body runs, and each
 * apply/test overload only handles the cases meant for its own arity.
 */
public final class StateOperator implements Function, BiFunction, Predicate, Function8, Function4 {

    /**
     * Fixed at construction, so one instance always performs the same step for a given number of
     * arguments. Numbers not listed in a switch fall to that switch's default branch.
     */
    public final int kind;

    public StateOperator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object p0, Object p1, Object p2, Object p3) {
        // The four-argument form always merges four state sets through ArgChecks.combine, whatever
        // kind is.
        return ArgChecks.combine(
                (Set) p0,
                (Set) p1,
                (Set) p2,
                (Set) p3
        );
    }

    /**
     * The eight-argument form (kind 22) merges the eight origin sets of the order stream, as the
     * four-argument form does with four.
     */
    @Override
    public Object apply(Object p0, Object p1, Object p2, Object p3, Object p4, Object p5, Object p6, Object p7) {
        return ArgChecks.combine(
                (Set) p0,
                (Set) p1,
                (Set) p2,
                (Set) p3,
                (Set) p4,
                (Set) p5,
                (Set) p6,
                (Set) p7
        );
    }

    @Override
    public Object apply(Object p0) {
        // Fallback for kind 6 when no order details are present; it is returned boxed as a Long 0.
        long defaultPickupTime = 0L;
        switch(kind){
            // Kind 0 puts a zero Long first and the optional second, so kind 1 can later read the
            // Long back from first.
            case 0:
                Optional p0_Optional_type_1 = (Optional)p0;
                Long val = Long.valueOf(0L);
                return new EtaPair(val,p0_Optional_type_1);
            case 1:
                EtaPair pair = (EtaPair) p0;
                // Kind 1 needs first to hold a Long, as the pair from kind 0 does.
                return (Long) pair.first;
            case 2:
                Navigator completion = (Navigator)p0;
                // Kinds 2 and 11 ignore their argument and return the shared empty Completable,
                // which completes at once.
                return CompletableEmpty.INSTANCE;
            case 3:
                OrderSelection selection = (OrderSelection) p0;
                Route route = selection.selection;
                // A selection without a route yields Route.EMPTY, so the stream never receives
                // null, which RxJava rejects as an emission.
                if (route == null) {
                    route = Route.EMPTY;
                }
                return route;
            case 5:
                // Kind 5 turns the order's waypoints into Place objects. An absent optional, null
                // details or null waypoints all give an empty list.
                Optional optionalDetails = (Optional) p0;
                List points = Collections.emptyList();
                if(optionalDetails.isPresent()){
                    OrderDetails details = (OrderDetails) optionalDetails.get();
                    // Null details are treated the same as an absent optional.
                    ArrayList<Waypoint> waypoints = details != null ? details.waypoints : null;
                    List<Place> places = null;
                    if(waypoints != null){
                        int waypointCount = waypoints.size();
                        ArrayList<Place> pointsAccumulator = new ArrayList<Place>(waypointCount);
                        places = pointsAccumulator;
                        for (Waypoint w : waypoints){
                            Place place;
                            // A null waypoint becomes a null entry, so the result stays aligned by
                            // index with waypoints: [w1, null, w3] gives [place1, null, place3].
                            if(w == null){
                                place = null;
                            }else {
                                Location2 location = w.location;
                                Address2 address = w.address;
                                String placeId = address != null ? address.placeId : null;
                                // Each place takes its point from the waypoint's location through
                                // GeoMath.toLatLng, and its place id from the address, or null
                                // when there is no address.
                                Point2 latLng = GeoMath.toLatLng(location);
                                Place point = new Place();
                                point.point = latLng;
                                point.placeId = placeId;
                                place = point;
                            }
                            places.add(place);
                        }
                    }
                    points = places;
                }
                // places stays null when the details have no waypoints, so that case also returns
                // an empty list.
                return points != null ? points : Collections.emptyList();
            case 6:
                Optional maybeDetails = (Optional)p0;
                // Kind 6 returns the details' pickup time, or 0 when no details are present.
                return maybeDetails.isPresent() ? ((OrderDetails) maybeDetails.get()).pickupTime : defaultPickupTime;
            case 9:
                KeyValueEntry entry = (KeyValueEntry) p0;
                OrderState orderState = (OrderState) entry.value;
                // Kind 9 turns the entry's order state into a Maybe that is empty when the value
                // is null.
                return Maybe.fromOptional(Optional.ofNullable(orderState));
            case 10:
                Point2 point = (Point2)p0;
                return GeoMath.newPoint(point, 0.0f);
            case 11:
                RoutePoint routePoint = (RoutePoint)p0;
                return CompletableEmpty.INSTANCE;
            case 15:
                Set states = (Set)p0;
                // Kind 15 is true only while the drivers-working ETA state is in the set.
                return states.contains("STATE_ETA_WITH_DRIVERS_WORKING");
            case 27:
                UpdateOrderStatusResponse statusResponse = (UpdateOrderStatusResponse) p0;
                // Kind 27 discards the status response and emits an entry whose key and value are
                // both null.
                return new KeyValueEntry(null, null);
            default:
                // Any kind without its own branch wraps p0 as an optional list snapshot, so an
                // unlisted case still casts p0 to ListSnapshot.
                return Optional.ofNullable((ListSnapshot) p0);
        }
    }

    @Override
    public boolean test(Object p0) {
        // Kinds 7, 8 and 12 have their own filters; every other kind uses the loading check in the
        // default branch.
        switch(kind){
            case 7:
                Order trip = (Order)p0;
                // Keeps only active preorders: the created preorder's screen opens for them (an
                // instant order's search is the trip screen the order flow opens).
                return trip.isActive() && trip.isPreorder();
            case 8:
                Order order = (Order)p0;
                OrderStatus status = order.getStatus();
                Set cancelledStates = TripStatusSets.cancelledStates;
                // Kind 8 keeps orders whose status is in the cancelled status set.
                return cancelledStates.contains(status);
            case 12:
                KeyValueEntry stationDataEntry = (KeyValueEntry) p0;
                // Kind 12 keeps entries keyed 0. The key must be a non-null Integer, or unboxing
                // throws.
                int key = ((Integer) stationDataEntry.key).intValue();
                return key == 0;
            default:
                Set states = (Set)p0;
                // The default passes a state set only when it holds none of the loading states, so
                // an empty set passes.
                boolean loading = CollectionUtils.containsAny(
                        states,
                        OrderStates.loadingStates
                );
                return !loading;
        }
    }

    @Override
    public Object apply(Object p0, Object p1) {
        switch(kind){
            case 4:
                Optional optionalOrder = (Optional) p0;
                List pointList = (List) p1;
                // Kind 4 pairs the optional order with its points. Unlike kind 0, the optional is
                // first here.
                return new EtaPair(optionalOrder, pointList);
            case 14:
                KeyValueEntry etaEntry = (KeyValueEntry) p0;
                // Kind 14 reduces the ETA states to a PointInfo code of 1, 2 or 3, with an arrival
                // time only for 3. The entry's key is the ETA snapshot and may be null.
                Set etaStates = (Set)p1;
                SessionState snapshot = (ListSnapshot) etaEntry.key;
                // Working is checked first, so it wins even when OK is also present: {WORKING, OK}
                // gives code 2.
                boolean working = etaStates.contains("STATE_ETA_WITH_DRIVERS_WORKING");
                if(working) {
                    return new PointInfo(2, null);
                }
                else if(etaStates.contains("STATE_ETA_WITH_DRIVERS_OK")){
                    if(snapshot == null){
                        return new PointInfo(1, null);
                    }else {
                        // With OK and a snapshot, the snapshot's message must be a
                        // ClientEtaMessage. Its arriveTime, which may be null, is returned with
                        // code 3.
                        ClientEtaMessage etaMessage = (ClientEtaMessage) snapshot.message;
                        Long arriveTime = etaMessage.arriveTime;
                        return new PointInfo(3, arriveTime);
                    }
                }else {
                    boolean failed = CollectionUtils.containsAny(
                            etaStates,
                            Arrays.asList(
                                    "STATE_ETA_WITH_DRIVERS_FAILED",
                                    "STATE_ETA_WITH_DRIVERS_FAILED_NO_DRIVERS_FOR_INSTANT_ORDER"
                            )
                    );
                    // With no failure state, a tariffs-OK state still gives 2. For example,
                    // {TARIFFS_OK, FAILED} falls through to 1, and so does an empty set.
                    if(!failed){
                        boolean tariffsOk = etaStates.contains("STATE_CHECK_AVAILABLE_TARIFFS_OK");
                        if(tariffsOk){
                            return new PointInfo(2, null);
                        }
                    }
                    return new PointInfo(1, null);
                }
            case 19:
                // Kind 19 merges two state sets, as the four- and eight-argument forms do with
                // more.
                return ArgChecks.combine(
                        (Set) p0,
                        (Set)p1
                );
            case 16:
                Boolean p0_Boolean = (Boolean)p0;
                Boolean p1_Boolean = (Boolean)p1;
                // Kind 16 is a logical OR of the two flags; a null argument throws on unboxing.
                boolean or = p0_Boolean.booleanValue() || p1_Boolean.booleanValue();
                return or;
            case 17:
                RegionInfoContainer regionInfo = (RegionInfoContainer) p0;
                Boolean scheduled = (Boolean)p1;
                // Kind 17 lists the tariffs usable at the region's point, grouped. The EMPTY
                // container returns an empty list before ZoneUtils is called.
                if(regionInfo == RegionInfoContainer.EMPTY){
                    return Collections.emptyList();
                }
                List<? extends Tariff> availableTariffs = ZoneUtils.getZoneOptions(regionInfo.regionInfoResponse, regionInfo.point);
                if(CollectionUtils.isNullOrEmpty(availableTariffs)){
                    return Collections.emptyList();
                }
                // scheduled selects exactly one booking flag: false keeps asapBooking tariffs and
                // true keeps futureBooking tariffs. A null value throws on unboxing.
                boolean shouldShowASAP = !scheduled;
                boolean shouldShowFuture = scheduled;
                Map<SortKey, List<Tariff> > tariffsByKind = null;
                if(CollectionUtils.isNullOrEmpty(availableTariffs)){
                    tariffsByKind = Collections.emptyMap();
                }
                else {
                    // TreeMap orders the groups by SortKey (vehicle type, then tariff type), so
                    // the output follows key order rather than input order. For this to work,
                    // SortKey must be comparable.
                    tariffsByKind = new TreeMap();
                    for (Tariff tariff : availableTariffs){
                        if( (shouldShowASAP && tariff.asapBooking) || (shouldShowFuture && tariff.futureBooking)){
                            VehicleType vehicle = tariff.vehicleType;
                            BillingMode billingMode = tariff.tariffType;
                            SortKey key = new SortKey(vehicle, billingMode);
                            // A key's list is created by OrderMappingFunction(22) the first time
                            // that key is seen. Example: with scheduled false, A (asap) and C
                            // (asap) sharing a key plus B (future only) give one group [A, C], and
                            // B is dropped.
                            List<Tariff> tariffs = (List)tariffsByKind.computeIfAbsent(key, new OrderMappingFunction(22));
                            tariffs.add(tariff);
                        }
                    }
                }
                Stream s = tariffsByKind.entrySet().stream();
                // Each map entry becomes one output element through OrderMappingFunction(21).
                s = s.map(new OrderMappingFunction(21));
                return s.collect(Collectors.toList());
            case 18:
                Optional p0_Optional = (Optional)p0;
                OrderDetails orderDetails = (OrderDetails) p1;
                // Kind 18 pairs the optional with the order details, which may be null.
                return new KeyValueEntry(p0_Optional, orderDetails);
            case 20:
                Optional p0_4 = (Optional)p0;
                Optional p1_Optional_1 = (Optional)p1;
                // Kind 20 pairs two optionals as key and value.
                return new KeyValueEntry(p0_4, p1_Optional_1);
            case 21:
                Set states = (Set)p0;
                String fieldState = (String)p1;
                // Kind 21 copies the set so the incoming one is never changed. It then adds
                // fieldState unless fieldState equals the empty string; a null fieldState is
                // added.
                HashSet<String> updatedStates = new HashSet<String>(states);
                if(!"".equals(fieldState)) {
                    updatedStates.add(fieldState);
                }
                return updatedStates;
            case 24:
                Set currentStates = (Set)p0;
                SharedInstance sharedInstance = (SharedInstance)p1;
                // Kind 24 passes the state set through unchanged and ignores the SharedInstance
                // argument.
                return currentStates;
            case 25:
                KeyValueEntry inputEntry = (KeyValueEntry) p1;
                Long rangeMillis = (Long) inputEntry.value;
                // Kind 25 builds an EtaInput from p0 as a Long, the entry's value as the range and
                // the entry's key as a String.
                return new EtaInput((Long)p0, rangeMillis, (String) inputEntry.key);
            case 26:
                KeyValueEntry detailsEntry = (KeyValueEntry) p0;
                Optional optionalValue = (Optional) p1;
                Optional.ofNullable((ListSnapshot) detailsEntry.key);
                // Kind 26 gives CreateOrderData the entry's details as an optional (empty when
                // null) together with p1 as it is.
                Optional optionalDetails = Optional.ofNullable((OrderDetails) detailsEntry.value);
                return new CreateOrderData(optionalDetails, optionalValue);
            default:
                // Any other kind reads order details from the entry's key as an optional and
                // ignores p1.
                KeyValueEntry orderEntry = (KeyValueEntry) p0;
                Object key = orderEntry.key;
                SharedInstance instance = (SharedInstance) p1;
                OrderDetails details = (OrderDetails) key;
                return Optional.ofNullable(details);
        }
    }
}
