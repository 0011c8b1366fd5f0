package app.taxi.filter;

import app.messages.Tariff;

/**
 * Whether the tariff set on it takes an order of the given timing: an ASAP order needs ASAP
 * booking, a scheduled one future booking.
 */
public final class TariffPredicate {
    public Tariff tariff;

    public final void setTariff(Tariff tariff) {
        this.tariff = tariff;
    }

    public final boolean isAllowed(boolean isAsap) {
        return isAsap ? this.tariff.asapBooking : Boolean.TRUE.equals(this.tariff.futureBooking);
    }
}
