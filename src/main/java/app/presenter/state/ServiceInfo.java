/*
 * Immutable description of a service: its tariff, a custom-name flag and a passenger count.
 * toString prints all three.
 */
package app.presenter.state;

import app.messages.ExtendedTariff;
import app.messages.Tariff;

public final class ServiceInfo {
    public final Tariff tariff;
    public final boolean useCustomName;
    public final int passengersCount;

    public ServiceInfo(ExtendedTariff tariff, boolean useCustomName, int passengersCount) {
        // The constructor accepts only an ExtendedTariff, yet the field is typed Tariff, so
        // readers see it only through Tariff.
        this.tariff = tariff;
        this.useCustomName = useCustomName;
        this.passengersCount = passengersCount;
    }

    @Override
    public final String toString() {
        return "ServiceInfo{" + " tariff=" + tariff + ", useCustomName=" + useCustomName + ", passengersCount=" + passengersCount + '}';
    }
}
