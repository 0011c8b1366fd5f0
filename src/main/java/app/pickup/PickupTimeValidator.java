package app.pickup;

import java.util.function.Predicate;

/**
 * Checks a chosen pickup time against the offered slots; no time (now) needs no slot.
 */
public final class PickupTimeValidator {
    public final Predicate<Long> slots;

    public PickupTimeValidator(Predicate<Long> slots) {
        this.slots = slots;
    }

    public final boolean isValid(Long pickupTime) {
        return pickupTime == null || slots.test(pickupTime);
    }
}
