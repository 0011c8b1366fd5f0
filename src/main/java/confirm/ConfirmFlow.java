package confirm;

import app.availability.OrderStreamController;
import app.pickup.PickupSlots;
import app.pickup.PickupTimeValidator;
import errors.TariffException;
import errors.TimestampsException;
import formatting.PaymentFormatter;
import io.reactivex.rxjava3.core.Completable;
import jalrinia.TimeConverter;

/**
 * The checks the booking screen runs when the passenger confirms an order: prepare first, then
 * confirm; each completes when its check passes and fails with the error the screen reports.
 */
public final class ConfirmFlow {
    private ConfirmFlow() {
    }

    /**
     * A scheduled pickup must still fall in the offered time slots (the slots' validator, as the
     * order screen checks it on entry); otherwise TimestampsException code 2.
     */
    public static Completable prepare(OrderStreamController order) {
        return Completable.fromAction(() -> {
            if (TimeConverter.isScheduled(order)) {
                Long pickupTime = (Long) PaymentFormatter.valueOf(order.scheduledTime);
                PickupSlots slots = new PickupSlots(order, TimeConverter.pickupDays(order));
                if (!new PickupTimeValidator(slots).isValid(pickupTime)) {
                    throw new TimestampsException(2, "The chosen pickup time is not offered");
                }
            }
        });
    }

    /**
     * The order needs a tariff it can be placed with (the selected service class's, for its
     * timing); otherwise TariffException code 1.
     */
    public static Completable confirm(OrderStreamController order) {
        return Completable.fromAction(() -> {
            if (TimeConverter.extractTariffs(order).isEmpty()) {
                throw new TariffException(1, "No suitable tariffs for the order");
            }
        });
    }
}
