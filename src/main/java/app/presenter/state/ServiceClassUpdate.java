package app.presenter.state;

import app.payment3.UnitSystem;
import app.trip.SortKey;

import java.util.List;
import java.util.Map;

/**
 * What the booking screen shows in its service-class list: the tariff groups (a KeyValueEntry of a
 * SortKey and its tariffs each, in list order), each class's pricing (routes) and image, the
 * selected class, whether the pricing is shown (showRoutes), and the unit system.
 */
public final class ServiceClassUpdate {
    public final List groups;
    public final Map routes;
    public final Map images;
    public final SortKey selected;
    public final boolean showRoutes;
    public final UnitSystem serviceFilter;

    public ServiceClassUpdate(List groups, Map routes, Map images, SortKey selected, boolean showRoutes,
            UnitSystem serviceFilter) {
        this.groups = groups;
        this.routes = routes;
        this.images = images;
        this.selected = selected;
        this.showRoutes = showRoutes;
        this.serviceFilter = serviceFilter;
    }
}
