package order;

import app.documents.DocumentImage;
import app.messages.VehicleType;
import app.discount.AppliedDiscount;

import sectionlist.Diffable;

import java.util.Objects;

import app.presenter.state.RouteInfo;

/**
 * One row of the pickup screen's service class list: the class's vehicle type, its estimate's discount
 * (null while estimates are hidden), the tariff name (only for a class of one tariff), whether it is
 * hourly and whether it is the class picked, with its estimate (fare type, price, promo price) and image.
 */
public final class ServiceClassItem implements Diffable {
    public final Object owner;
    public final VehicleType type;
    public final AppliedDiscount route;
    public final String tariffName;
    public final boolean hourly;
    public final boolean selected;
    public final RouteInfo routeInfo;
    public final DocumentImage image;

    public ServiceClassItem(Object owner, VehicleType type, AppliedDiscount route, String tariffName, boolean hourly,
                            boolean selected, RouteInfo routeInfo, DocumentImage image) {
        this.owner = owner;
        this.type = type;
        this.route = route;
        this.tariffName = tariffName;
        this.hourly = hourly;
        this.selected = selected;
        this.routeInfo = routeInfo;
        this.image = image;
    }

    /** The list's view type is its payload's ordinal: the vehicle type. */
    @Override
    public Object getPayload() {
        return type;
    }

    /** A row is the same class's row while its vehicle type stays. */
    @Override
    public boolean isSameItem(Diffable other) {
        return other instanceof ServiceClassItem && type == ((ServiceClassItem) other).type;
    }

    @Override
    public boolean isSameContent(Diffable other) {
        ServiceClassItem item = (ServiceClassItem) other;
        return selected == item.selected && Objects.equals(tariffName, item.tariffName)
                && Objects.equals(routeInfo, item.routeInfo);
    }
}
