package availability;

import app.availability.OrderStreamController;
import app.messages.OrderDetails;
import app.messages.RegionInfoResponse;
import app.region.RegionInfoContainer;
import app.resolve.ZoneUtils;

import app.presenter.state.StopsSnapshot;

import io.reactivex.rxjava3.functions.BiFunction;
import io.reactivex.rxjava3.functions.Function;

import app.util4.CollectionUtils;
import java.util.ArrayList;
import java.util.Collection;

/**
 * Maps the pickup's region info to whether the service is available there; kind picks the
 * mapping. The order stream supplies the order's timing.
 */
public final class StopMapper implements Function, BiFunction {
    public final OrderStreamController api;
    public final int kind;

    public StopMapper(OrderStreamController api, int kind) {
        this.api = api;
        this.kind = kind;
    }

    @Override
    public final Object apply(Object value) {
        RegionInfoContainer container = (RegionInfoContainer) value;
        RegionInfoResponse response = container.regionInfoResponse;
        // No region answer yet (or no pickup location) leaves the availability unknown.
        if (response == null || container.point == null) {
            return CardAvailability.UNKNOWN;
        }
        // A scheduled pickup time (non-zero) needs a tariff that books ahead.
        Object time = api.scheduledTime != null ? api.scheduledTime.value : null;
        boolean scheduled = time instanceof Long && (Long) time != 0L;
        if (ZoneUtils.isLocationInZoneOfType(container.point, response, scheduled)) {
            return response.outOfArea ? CardAvailability.AVAILABLE_ONLY_THIRD_PARTY : CardAvailability.AVAILABLE;
        }
        return CardAvailability.NOT_AVAILABLE;
    }

    @Override
    public final Object apply(Object state, Object cards) {
        switch (kind) {
            case 3: {
                // The order's payment methods, the saved cards and the cards the order pays with,
                // combined for the payment type row.
                OrderDetails details = (OrderDetails) state;
                return new StopsSnapshot(CollectionUtils.orEmpty(details.paymentMethods), new ArrayList((Collection) cards), details.paymentGatewayIds);
            }
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
