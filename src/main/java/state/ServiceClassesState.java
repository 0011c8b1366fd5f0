package state;

import java.util.List;
import java.util.Map;

import app.trip.SortKey;

/**
 * The pickup screen's service classes: the tariff groups (a KeyValueEntry of a SortKey and its
 * tariffs each, in list order), each class's image, the class picked, whether route estimates are
 * shown and the estimate of each class.
 */
public final class ServiceClassesState {
    public final List groups;
    public final Map images;
    public final SortKey selected;
    public final boolean showRoutes;
    public final Map routes;

    public ServiceClassesState(List groups, Map images, SortKey selected, boolean showRoutes, Map routes) {
        this.groups = groups;
        this.images = images;
        this.selected = selected;
        this.showRoutes = showRoutes;
        this.routes = routes;
    }
}
