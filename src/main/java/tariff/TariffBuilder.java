package tariff;

import app.messages.Tariff;

import java.util.ArrayList;
import java.util.List;

/**
 * Gathers the tariffs of an order one at a time, in the order they are added.
 */
public final class TariffBuilder {
    public final List<Tariff> tariffs = new ArrayList<>();

    public final TariffBuilder add(Tariff tariff) {
        tariffs.add(tariff);
        return this;
    }
}
