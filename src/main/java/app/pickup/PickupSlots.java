package app.pickup;

import app.availability.OrderStreamController;
import eta.EtaInput;
import app.preorder.StreamPreorderClock;
import jalrinia.TimeConverter;
import app.util4.CollectionUtils;

import java.util.List;
import java.util.function.Predicate;

/**
 * The pickup time slots offered for an order; a time passes when one of the slots covers it. A
 * slot runs from its time (0 for now) over its range. As the time picker's clock (the order
 * summary's preorder) it keeps the pickup region's time zone.
 */
public final class PickupSlots extends StreamPreorderClock implements Predicate<Long> {
    public final OrderStreamController order;
    public final List slots;

    public PickupSlots(OrderStreamController order, List slots) {
        super(order, TimeConverter.timeZones(order));
        this.order = order;
        this.slots = slots;
    }

    @Override
    public final boolean test(Long time) {
        if (time == null) {
            return false;
        }
        for (Object item : slots) {
            EtaInput slot = (EtaInput) item;
            long start = slot.timeMillis == null || slot.timeMillis == 0L ? CollectionUtils.now() : slot.timeMillis;
            long range = slot.rangeMillis == null ? 0L : slot.rangeMillis;
            if (time >= start && time <= start + range) {
                return true;
            }
        }
        return false;
    }
}
