/*
 * Decides whether a tariff fits an order's pickup time, measured against a fixed reference time in
 * milliseconds. A pickup of Long.MIN_VALUE accepts every tariff. A pickup of 0, or one less than
 * 900000 ms (15 minutes) ahead, counts as immediate and needs asapBooking. Later pickups need
 * futureBooking and must respect any positive minimum pre-booking delay.
 */
package app.trip;

import app.messages.ExtendedTariff;
import app.messages.OrderDetails;
import app.messages.Tariff;


import java.util.function.Predicate;

public final class TimeoutPredicate implements Predicate {
    public final OrderDetails trip;
    public final long referenceMillis;

    public TimeoutPredicate(OrderDetails tradeOrderDetails, long referenceMillis) {
        this.trip = tradeOrderDetails;
        this.referenceMillis = referenceMillis;
    }

    public final Predicate and(Predicate predicate) {
        return Predicate.super.and(predicate);
    }

    public final Predicate negate() {
        return Predicate.super.negate();
    }

    public final Predicate or(Predicate predicate) {
        return Predicate.super.or(predicate);
    }

    @Override
    public final boolean test(Object obj) {
        boolean withinAsapWindow;
        Tariff tariff = (ExtendedTariff) obj;
        long pickupTime = this.trip.pickupTime;
        // Long.MIN_VALUE returns true before the tariff is read at all.
        if (pickupTime != Long.MIN_VALUE) {
            if (pickupTime == 0) {
                withinAsapWindow = true;
            } else {
                long untilPickup = pickupTime - this.referenceMillis;
                // A pickup already in the past also gives a negative difference and counts as
                // immediate.
                if (untilPickup < 900000) {
                    withinAsapWindow = true;
                } else {
                    // Far enough ahead to count as a pre-booking
                    if (tariff.futureBooking) {
                        long minDelay = tariff.minimumPreBookingDelay;
                        // A delay of 0 or less means there is no minimum. For example, with
                        // reference 1000000 and pickup 2500000 the gap is 1500000: a delay of
                        // 1800000 rejects the tariff, while 600000 accepts it.
                        if (minDelay > 0) {
                            if (untilPickup < minDelay) {
                                return false;
                            }
                        }
                        return true;
                    }
                    return false;
                }
            }
        } else {
            return true;
        }
        // Immediate pickups are accepted only by tariffs that allow ASAP booking.
        return tariff.asapBooking ? withinAsapWindow : false;
    }
}
