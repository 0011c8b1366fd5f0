/*
 * Handles the navigation result of the address picker opened for one stop. When the result is
 * BACK, it rebuilds the stop's earlier RoutePoint from the Triple snapshot and writes it back at
 * stopIndex, undoing any change made while picking. Mode 0 writes into a StopsListPresenter's
 * route and logs an analytics event for other results; other modes write into an OrderPresenter's
 * waypoints and ignore other results.
 */
package app.booking2;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.functions.Consumer;

import app.analytics.params.ParamDefaults;
import app.tuple.Triple;
import app.payment3.Waypoint;
import app.booking3.OrderPresenter;
import app.route.RoutePoint;
import app.route.Route;
import app.order.flow.NavigationAction;
import app.order.flow.OrderScreen;
import analytics2.Analytics;

/**
 * Handles the address picker result for one stop. Mode 0 expects a StopsListPresenter and any
 * other mode an OrderPresenter, so the cast must match.
 */
public final class DropoffResultConsumer implements Consumer
{
    public final OrderScreen screen;
    /**
     * A snapshot taken before the picker opened, holding the route in first, the waypoint in
     * second and the source Maybe in third.
     */
    public final Triple holder;
    public final int mode;
    public final int stopIndex;
    
    public DropoffResultConsumer(final OrderScreen screen, final int stopIndex, final Triple holder, final int mode) {
        this.mode = mode;
        this.screen = screen;
        this.stopIndex = stopIndex;
        this.holder = holder;
    }
    
    @Override
    public final void accept(final Object o) {
        final int stopIndex = this.stopIndex;
        final Triple holder = this.holder;
        final NavigationAction back = NavigationAction.BACK;
        final OrderScreen screen = this.screen;
        final int mode = this.mode;
        final NavigationAction navigationAction = (NavigationAction) o;
        switch (mode) {
            case 0: {
                final StopsListPresenter stopsListPresenter = (StopsListPresenter) screen;
                // BACK is matched by identity against the enum constant.
                if (navigationAction == back) {
                    final Waypoint waypoint = (Waypoint) holder.second;
                    final Maybe lookup = (Maybe) holder.third;
                    final Route group = (Route) holder.first;
                    // The argument order matches how StopsListPresenter builds the Triple, so the
                    // original point is restored unchanged.
                    final RoutePoint routePoint = new RoutePoint(group, waypoint, lookup);
                    stopsListPresenter.routeStops.replacePoint(stopIndex, routePoint);
                }
                else {
                    int version = ParamDefaults.DEFAULT_KIND;
                    // Only a non-BACK result is tracked, and only in mode 0.
                    Analytics.trackBare("Order_MultipleDropoff_Edit");
                }
                return;
            }
            default: {
                final OrderPresenter routeEditPresenter = (OrderPresenter) screen;
                if (navigationAction == back) {
                    final Waypoint waypoint = (Waypoint) holder.second;
                    final Maybe lookup = (Maybe) holder.third;
                    final Route group = (Route) holder.first;
                    final RoutePoint routePoint = new RoutePoint(group, waypoint, lookup);
                    // Same restore as mode 0, applied to the OrderPresenter's waypoints; non-BACK
                    // results leave them untouched.
                    routeEditPresenter.waypoints.replacePoint(stopIndex, routePoint);
                }
                return;
            }
        }
    }
}
