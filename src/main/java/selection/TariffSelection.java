package selection;

import app.availability.OrderStreamController;
import app.preorder.PreorderClock;
import app.preorder.StreamPreorderClock;
import jalrinia.TimeConverter;

import java.util.List;

/**
 * The preorder picker's clock for the booking screen's time choice: the selected service class's
 * tariffs with the order stream, whose pickup days give the region's time zone (as the order
 * screen's clock reads it).
 */
public final class TariffSelection implements PreorderClock {
    public final OrderStreamController orderData;
    public final List tariffs;
    public final StreamPreorderClock clock;

    public TariffSelection(OrderStreamController orderData, List tariffs) {
        this.orderData = orderData;
        this.tariffs = tariffs;
        this.clock = new StreamPreorderClock(orderData, TimeConverter.timeZones(orderData));
    }

    @Override
    public long currentTimeMillis() {
        return clock.currentTimeMillis();
    }

    @Override
    public long referenceTimeMillis() {
        return clock.referenceTimeMillis();
    }

    @Override
    public Long timezoneOffset() {
        return clock.timezoneOffset();
    }

    @Override
    public String localTimeHint() {
        return clock.localTimeHint();
    }
}
