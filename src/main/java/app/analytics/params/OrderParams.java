/*
 * Fills an analytics event with order attributes in one of two shapes fixed by the constructor
 * used: the one taking an Order and CancelInfo sets kind 0 and describes a cancellation, and the
 * one taking OrderDetails sets kind 1 and describes a new order with its estimated cost. The three
 * Object fields hold different types per kind, and accept casts them back according to kind, so
 * the constructors and the switch must stay in step. Both shapes end by setting the event's
 * numeric value and currency string from the cost.
 */
package app.analytics.params;

import analytics2.AnalyticsEvent;

import app.checkout.CancelInfo;

import app.format.MeasureFormatter;

import app.util4.CollectionUtils;
import app.util4.MoneyUtils;


import java.util.function.Consumer;

import app.messages.CancelReason;
import app.messages.OrderDetails;
import app.messages.OrderStatus;
import app.messages.Tariff;

import app.payment3.Address2;
import app.payment3.Money;

import app.region.RegionInfoContainer;

import app.trips.Order;

public final class OrderParams implements Consumer {
    /**
     * 0 for the cancellation shape and 1 for the order-details shape; only the constructors set
     * it.
     */
    public final int kind;
    public final Object order;
    public final Object extra;
    /**
     * Despite its name, this holds a nullable Double revenue for kind 0 and a RegionInfoContainer
     * for kind 1.
     */
    public final Object amount;
    public final boolean preOrder;
    public final Money cost;

    public OrderParams(OrderDetails orderDetails, boolean preOrder, Address2 address2, Money money, RegionInfoContainer regionInfoContainer) {
        this.kind = 1;
        this.order = orderDetails;
        this.preOrder = preOrder;
        this.extra = address2;
        this.cost = money;
        this.amount = regionInfoContainer;
    }

    public OrderParams(boolean preOrder, Order order, CancelInfo cancelInfo, Double amount, Money money) {
        this.kind = 0;
        this.preOrder = preOrder;
        this.order = order;
        this.extra = cancelInfo;
        this.amount = amount;
        this.cost = money;
    }

    public final Consumer andThen(Consumer consumer) {
        return Consumer.super.andThen(consumer);
    }

    @Override
    public final void accept(Object obj) {
        OrderStatus orderStatus;
        int kind = this.kind;
        Object extra = this.extra;
        Object amount = this.amount;
        AnalyticsEvent event = (AnalyticsEvent) obj;
        switch (kind) {
            case 0:
                event.putString("schedule type", this.preOrder ? "pre-order" : "regular");
                Order order = (Order) this.order;
                event.putObject(order.getServiceType(), "service type");
                Tariff tariff = order.getDetails().tariff;
                // A missing tariff passes a null list to join instead of failing.
                event.putString("payment type", CollectionUtils.join(tariff != null ? tariff.paymentMethodTypes : null));
                CancelInfo cancelInfo = (CancelInfo) extra;
                event.putObject((OrderStatus) cancelInfo.first, "cancel status");
                event.putObject((CancelReason) cancelInfo.second, "reason");
                OrderStatus cancelStatus = (OrderStatus) cancelInfo.first;
                int ordinal = cancelStatus.ordinal();
                // Maps the cancel status ordinal to who cancelled: 0 is dispatch, 1 and 2 are
                // driver, 4 and 5 are passenger, and any other ordinal, such as 3, falls back to
                // the status's own string.
                event.putString("source", ordinal != 0 ? ordinal != 1 && ordinal != 2 ? ordinal != 4 && ordinal != 5 ? cancelStatus.toString() : "passenger" : "driver" : "dispatch");
                // The current status is reported only when it differs from the cancel status; an
                // equal status is sent as null.
                if (order.getStatus() != cancelStatus) {
                    orderStatus = order.getStatus();
                } else {
                    orderStatus = null;
                }
                event.putObject(orderStatus, "status");
                Double revenue = (Double) amount;
                // A null revenue is sent as 0.0 instead of failing to unbox.
                event.numericValue = revenue == null ? 0.0d : revenue.doubleValue();
                event.stringValue = MoneyUtils.currencyCode(this.cost);
                return;
            default:
                OrderDetails orderDetails = (OrderDetails) this.order;
                // A waypoint count above one reports yes: 2 waypoints give yes, 1 gives no.
                event.putString("dropoff address", orderDetails.getWaypointCount() > 1 ? "yes" : "no");
                event.putString("schedule type", this.preOrder ? "pre-order" : "regular");
                event.putObject(orderDetails.vehicleType, "service type");
                event.putString("payment types", CollectionUtils.join(orderDetails.paymentMethodTypes));
                Address2 address2 = (Address2) extra;
                // A null address and an empty premise both report no entrance.
                event.putString("entrance", (address2 == null || CollectionUtils.isEmpty(address2.premise)) ? "no" : "yes");
                event.putString("promo", orderDetails.couponId != null ? "yes" : "no");
                event.putString("estimated cost", MeasureFormatter.INSTANCE.formatRounded(this.cost));
                event.putNumber("estimated cost amount", MoneyUtils.toRoundedAmount(this.cost));
                // Unlike the address above, the region container and its response must be non-null
                // here.
                event.putString("search mode", ((RegionInfoContainer) amount).regionInfoResponse.outOfArea ? "3rd party fleet" : "client fleet");
                event.numericValue = MoneyUtils.toRoundedAmount(this.cost);
                event.stringValue = MoneyUtils.currencyCode(this.cost);
                return;
        }
    }
}
