package app.ride.model;

import app.messages.OrderStatus;
import app.payment3.EntityId;
import app.payment3.Money;
import app.payment3.Waypoint;

import java.util.Objects;

import app.trips.IndexedFunction;
import app.util4.GeoMath;

import sectionlist.Diffable;

/**
 * One row of the trips list: the order's id and status, its price and the final (or else
 * estimated) price, whether it is a preorder, its time (scheduled for a preorder, created
 * otherwise), the pickup and the trip's current end, and the driver's photo when it is still
 * fresh (null otherwise).
 */
public final class RideState implements Diffable {
    public final EntityId id;
    public final OrderStatus status;
    public final Money price;
    public final Money finalPrice;
    public final boolean preorder;
    public final long time;
    public final Waypoint pickup;
    public final Waypoint position;
    public final String photoUrl;

    public RideState(EntityId id, OrderStatus status, Money price, Money finalPrice, boolean preorder, long time,
            Waypoint pickup, Waypoint position, String photoUrl) {
        this.id = id;
        this.status = status;
        this.price = price;
        this.finalPrice = finalPrice;
        this.preorder = preorder;
        this.time = time;
        this.pickup = pickup;
        this.position = position;
        this.photoUrl = photoUrl;
    }

    /** A trip row (its view type); the same row is the same order, unchanged while what it shows is. */
    @Override
    public Object getPayload() {
        return IndexedFunction.TRIP;
    }

    @Override
    public boolean isSameItem(Diffable other) {
        return other instanceof RideState && Objects.equals(id, ((RideState) other).id);
    }

    @Override
    public boolean isSameContent(Diffable other) {
        if (!(other instanceof RideState)) {
            return false;
        }
        RideState row = (RideState) other;
        return status == row.status && Objects.equals(price, row.price) && Objects.equals(finalPrice, row.finalPrice)
                && preorder == row.preorder && time == row.time && GeoMath.stateEqual(pickup, row.pickup)
                && GeoMath.stateEqual(position, row.position)
                && Objects.equals(photoUrl, row.photoUrl);
    }
}
