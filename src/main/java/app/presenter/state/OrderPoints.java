/*
 * Immutable holder of a raw Collection of points plus separate first and last EntityIds. All three
 * are stored exactly as given, without copying or checks.
 */
package app.presenter.state;

import java.util.Collection;

import app.payment3.EntityId;

public final class OrderPoints {
    public final Collection points;
    public final EntityId first;
    public final EntityId last;

    public OrderPoints(Collection points, EntityId first, EntityId last) {
        this.points = points;
        this.first = first;
        this.last = last;
    }
}
