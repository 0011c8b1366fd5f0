package app.presenter.state;

import app.payment3.UnitSystem;
import app.trip.SortKey;

import java.util.List;
import java.util.Map;

/**
 * What the booking screen shows in its service-class list: the classes, each one's high-demand
 * flag and pricing, the selected class, whether the legacy list is used, and the filter.
 */
public final class ServiceClassUpdate {
    public final List serviceClasses;
    public final Map highDemandByServiceClass;
    public final Map pricingByServiceClass;
    public final SortKey selectedServiceClass;
    public final boolean useLegacyServiceClasses;
    public final UnitSystem serviceFilter;

    public ServiceClassUpdate(List serviceClasses, Map highDemandByServiceClass, Map pricingByServiceClass,
            SortKey selectedServiceClass, boolean useLegacyServiceClasses, UnitSystem serviceFilter) {
        this.serviceClasses = serviceClasses;
        this.highDemandByServiceClass = highDemandByServiceClass;
        this.pricingByServiceClass = pricingByServiceClass;
        this.selectedServiceClass = selectedServiceClass;
        this.useLegacyServiceClasses = useLegacyServiceClasses;
        this.serviceFilter = serviceFilter;
    }
}
