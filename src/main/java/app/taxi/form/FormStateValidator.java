/*
 * Gives a FormStateHolder field its comparison and naming rules, picked by the kind number fixed
 * at construction. The holder's update calls areEqual to decide whether a new value is stored and
 * emitted, then stateName to turn the value into a state label, which is emitted only when it
 * differs from the last one. Kinds 0 to 10 read single form fields held as a List, an Optional or
 * a Long, and any kind above 10 reads a list of PickupWaypoint drop-off stops. Each kind casts the
 * value to the type it expects, so a value of another type throws a ClassCastException.
 */
package app.taxi.form;

import app.booking2.PairCombiner2;
import app.checkout.flow.ErrorReporter;
import app.compare.ArgsCombiner;
import app.pickup.PickupWaypoint;
import app.util4.CollectionUtils;
import app.util4.GeoMath;
import app.validation.RequestValidator;

import java.util.Optional;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class FormStateValidator extends FormStateHolder {
    /**
     * Chooses the branch taken in both areEqual and stateName; the two switches must agree on what
     * each number means, since one value passes through both.
     */
    public final int kind;

    public FormStateValidator(ErrorReporter errorReporter, int i) {
        super(errorReporter);
        this.kind = i;
    }

    /**
     * The holder calls this only when a previous value exists, with that stored value first and
     * the incoming one second; kinds without their own case (0 to 2, 5, 7 to 9, and above 11)
     * compare with Objects.equals.
     */
    @Override // app.taxi.form.FormStateHolder
    public boolean areEqual(Object first, Object second) {
        switch (this.kind) {
            case 3:
                // Compares the two lists as sets, so order and repeats are ignored: [a, b, a] and
                // [b, a] count as equal, and no new value is emitted.
                return new HashSet((List) first).equals(new HashSet((List) second));
            case 4:
                return CollectionUtils.elementsEqual((List) first, (List) second, new PairCombiner2(28));
            case 5:
            case 7:
            case 8:
            case 9:
            default:
                return super.areEqual(first, second);
            case 6:
                return CollectionUtils.optionalsEqual((Optional) first, (Optional) second, new ArgsCombiner(11));
            case 10:
                return CollectionUtils.elementsEqual((List) first, (List) second, new PairCombiner2(29));
            case 11:
                List firstList = (List) first;
                List secondList = (List) second;
                // Lists of different length differ at once; this also keeps the index loop below
                // inside both lists.
                if (firstList.size() != secondList.size()) {
                    return false;
                }
                for (int i = 0; i < firstList.size(); i++) {
                    // Stops are matched position by position, so reordering the same stops counts
                    // as a change; a stop also differs when only its geocoded flag flips, even
                    // with the same address.
                    if (((PickupWaypoint) firstList.get(i)).geocoded != ((PickupWaypoint) secondList.get(i)).geocoded || !GeoMath.stateEqual(((PickupWaypoint) firstList.get(i)).address, ((PickupWaypoint) secondList.get(i)).address)) {
                        return false;
                    }
                }
                return true;
        }
    }

    @Override // app.taxi.form.FormStateHolder
    public final String stateName(Object obj) {
        switch (this.kind) {
            case 0:
                // Only the empty or present split reaches the state subject, so a changed but
                // still non-empty value emits a new value and no new state.
                return CollectionUtils.isNotEmpty((List) obj) ? "STATE_DOCUMENTS_OK_SPECIFIED" : "STATE_DOCUMENTS_OK_EMPTY";
            case 1:
                return ((Optional) obj).isPresent() ? "STATE_NUMBER_OF_PASSENGER_OK" : "STATE_NUMBER_OF_PASSENGER_OK_EMPTY";
            case 2:
                Optional optional = (Optional) obj;
                return optional.isPresent() ? "STATE_ORDER_NOTES_OK_SPECIFIED" : "STATE_ORDER_NOTES_OK_EMPTY";
            case 3:
                List list = (List) obj;
                return list.isEmpty() ? "STATE_PAYMENT_GATEWAY_IDS_OK_EMPTY" : "STATE_PAYMENT_GATEWAY_IDS_OK_SPECIFIED";
            case 4:
                List methods = (List) obj;
                return methods.isEmpty() ? "STATE_PAYMENT_METHODS_OK_NOT_SPECIFIED" : "STATE_PAYMENT_METHODS_OK";
            case 5:
                Long l = (Long) obj;
                // A missing, zero or negative time means as soon as possible and any positive time
                // means a future pickup: 0 gives ASAP, 1 gives FUTURE.
                return (l == null || l.longValue() <= 0) ? "STATE_PICKUP_TIME_LOCAL_OK_ASAP" : "STATE_PICKUP_TIME_LOCAL_OK_FUTURE";
            case 6:
                return ((Optional) obj).isPresent() ? "STATE_SELECT_PICKUP_TIMESTAMP_OK" : "STATE_SELECT_PICKUP_TIMESTAMP_NOT_SELECTED";
            case 7:
                return ((Optional) obj).isPresent() ? "STATE_SERVICE_CLASS_OK" : "STATE_SERVICE_CLASS_OK_NOT_SPECIFIED";
            case 8:
                return ((List) obj).isEmpty() ? "TAXI_OPTIONS_OK_EMPTY" : "TAXI_OPTIONS_OK";
            case 9:
                Optional decision = (Optional) obj;
                if (!decision.isPresent()) {
                    return "STATE_USER_TRIGGER_NO_DECISION";
                }
                // Three outcomes: no decision yet, or a present Boolean where true maps to create
                // and false to cancel.
                return ((Boolean) decision.get()).booleanValue() ? "STATE_USER_TRIGGER_CREATE" : "STATE_USER_TRIGGER_CANCEL";
            case 10:
                return CollectionUtils.isNotEmpty((List) obj) ? "STATE_WALLET_MERCHANTS_OK_SPECIFIED" : "STATE_WALLET_MERCHANTS_OK_EMPTY";
            default:
                List waypoints = (List) obj;
                ArrayList states = new ArrayList();
                Iterator it = waypoints.iterator();
                // A waypoint still geocoding decides the state at once; otherwise the last waypoint's state wins
                while (it.hasNext()) {
                    PickupWaypoint pickupWaypoint = (PickupWaypoint) it.next();
                    String str = "STATE_DROPOFF_WAYPOINTS_OK_EMPTY";
                    // An empty stop keeps the OK_EMPTY label unless it is flagged as geocoding,
                    // which decides the state for the whole list.
                    if (RequestValidator.isEmptyWaypoint(pickupWaypoint)) {
                        if (pickupWaypoint != null && pickupWaypoint.geocoded) {
                            return "STATE_DROPOFF_WAYPOINTS_GEOCODING_EMPTY";
                        }
                    } else if (pickupWaypoint.geocoded) {
                        return "STATE_DROPOFF_WAYPOINTS_GEOCODING";
                    } else {
                        // A filled stop that is not geocoding is OK only if its address text is
                        // present, and otherwise OK_WITHOUT_ADDRESS.
                        str = pickupWaypoint.address.address != null ? "STATE_DROPOFF_WAYPOINTS_OK" : "STATE_DROPOFF_WAYPOINTS_OK_WITHOUT_ADDRESS";
                    }
                    states.add(str);
                }
                // Example: a filled stop with an address followed by an empty stop collects [OK,
                // OK_EMPTY] and yields OK_EMPTY; a list with no stops also yields OK_EMPTY.
                return !states.isEmpty() ? (String) states.get(states.size() - 1) : "STATE_DROPOFF_WAYPOINTS_OK_EMPTY";
        }
    }
}
