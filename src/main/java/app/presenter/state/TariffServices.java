/*
 * Pairs an ExtendedTariff with its list of FareInfo entries. The constructor takes a raw
 * ArrayList, so element types are not checked when it is stored.
 */
package app.presenter.state;

import java.util.ArrayList;
import java.util.List;

import app.messages.ExtendedTariff;

public final class TariffServices {
    public final ExtendedTariff tariff;
    public final List<app.fare.FareInfo> services;

    public TariffServices(ExtendedTariff tariff, ArrayList services) {
        this.tariff = tariff;
        this.services = services;
    }
}
