/*
 * Immutable pair of a FareEstimateType and a Money value; the constructor takes the type first.
 */
package app.presenter.state;

import app.payment3.Money;
import app.messages.FareEstimateType;

public final class TariffInfo {
    public final Money service;
    public final FareEstimateType tariff;

    public TariffInfo(FareEstimateType tariff, Money service) {
        this.tariff = tariff;
        this.service = service;
    }
}
