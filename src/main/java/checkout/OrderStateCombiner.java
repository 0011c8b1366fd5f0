package checkout;

import app.availability.OrderStreamState;
import app.messages.OrderDetails;
import app.messages.PaymentMethod2;
import app.pickup.PickupWaypoint;
import eta.EtaInput;
import app.trip.SortKey;
import app.validation.RequestValidator;

import io.reactivex.rxjava3.functions.Function5;
import io.reactivex.rxjava3.functions.Function7;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

/**
 * Builds the order of the order form from the latest values of its fields, the way the order
 * stream's start() fills the fields from a given order, the other way round. The first stage takes
 * the seven first fields (pickup, drop-offs, passengers, service class, payment methods, pickup
 * time, payment gateways) into a new OrderDetails; the second stage adds the notes, taxi options,
 * documents and wallet merchants to it.
 */
public final class OrderStateCombiner implements Function7, Function5 {
    public final OrderStreamState state;

    public OrderStateCombiner(OrderStreamState state) {
        this.state = state;
    }

    @Override
    public final Object apply(Object pickup, Object dropoffs, Object passengers, Object serviceClass,
            Object paymentMethods, Object pickupTime, Object paymentGatewayIds) {
        OrderDetails details = new OrderDetails();
        // Index 0 is always the pickup, null while it has no address (the availability check
        // reads index 0 and allows for null); the drop-offs follow in order, empty slots left out.
        ArrayList waypoints = new ArrayList();
        PickupWaypoint pickupWaypoint = (PickupWaypoint) pickup;
        waypoints.add(RequestValidator.isEmpty(pickupWaypoint) ? null : pickupWaypoint.address);
        for (Object item : (List) dropoffs) {
            PickupWaypoint dropoff = (PickupWaypoint) item;
            if (!RequestValidator.isEmptyWaypoint(dropoff)) {
                waypoints.add(dropoff.address);
            }
        }
        details.waypoints = waypoints;
        // No number chosen is sent as 0, as start() reads any number up to 0 as none.
        Optional count = (Optional) passengers;
        details.passengersNumber = count.isPresent() ? ((Integer) count.get()).intValue() : 0;
        Optional service = (Optional) serviceClass;
        if (service.isPresent()) {
            SortKey key = (SortKey) service.get();
            details.vehicleType = key.primary;
            details.tariffType = key.secondary;
        }
        details.paymentMethods = (List) paymentMethods;
        // The chosen methods' types, as the tariff check (PredicateFactory 19) reads them.
        ArrayList types = new ArrayList();
        for (Object method : (List) paymentMethods) {
            if (method != null) {
                types.add(((PaymentMethod2) method).paymentMethodType);
            }
        }
        details.paymentMethodTypes = types;
        // No pickup time selected leaves the order as soon as possible (pickup time 0).
        Optional time = (Optional) pickupTime;
        if (time.isPresent()) {
            EtaInput eta = (EtaInput) time.get();
            if (eta.timeMillis != null) {
                details.pickupTime = eta.timeMillis.longValue();
            }
            if (eta.rangeMillis != null) {
                details.timezoneOffset = eta.rangeMillis.longValue();
            }
            details.timezoneId = eta.zoneId;
        }
        details.paymentGatewayIds = (List) paymentGatewayIds;
        return details;
    }

    @Override
    public final Object apply(Object order, Object notes, Object options, Object documents, Object merchantIds) {
        OrderDetails details = (OrderDetails) order;
        details.notes = (String) ((Optional) notes).orElse(null);
        details.options = (List) options;
        details.documents = (List) documents;
        details.merchantIds = (List) merchantIds;
        return details;
    }
}
