package app.presenter.state;

import app.payment3.Money;
import app.payment3.PaymentMethod;

/**
 * Holds a PaymentMethod, a Money value and display text; or, built with the order's details (the
 * order details screen's SHOW_ORDER_INFO), everything that screen shows of the order.
 */
public final class SelectedStopInfo {
    public final PaymentMethod stop;
    /** The stop's kind again, under the name the order details screen labels its stop rows by. */
    public final PaymentMethod type;
    public final String text;
    public final Money point;

    public SelectedStopInfo(PaymentMethod stop, Money point, String text) {
        this.stop = stop;
        this.type = stop;
        this.point = point;
        this.text = text;
    }

    /** The order details screen's view of the order (OrderDetailPresenter.showOrder). */
    public app.payment2.GeoPoint pickupPoint;
    public app.payment3.Location2 destination;
    public boolean preorder;
    public boolean confirmed;
    public app.messages.OrderStatus status;
    public long orderTime;
    public app.messages.Tariff tariff;
    public app.messages.OrderDetails details;
    public Money total;
    public Long startedAt;
    public Long finishedAt;
    public app.payment3.UnitSystem units;
    public Money tip;
    public Money discount;
    public java.util.ArrayList stops;
    public double commissionRate;
    public Money commission;
    public app.messages.DriverInfo driverInfo;
    public String companyName;
    public String companyPhone;
    public long updatedAt;
    public Long reviewTime;
    public java.util.ArrayList paidPayments;
    public Money extraCharge;
    public app.messages.OrderParams params;

    public SelectedStopInfo(app.payment2.GeoPoint pickupPoint, app.payment3.Location2 destination, boolean preorder, boolean confirmed,
            app.messages.OrderStatus status, long orderTime, app.messages.Tariff tariff, app.messages.OrderDetails details, Money total,
            Long startedAt, Long finishedAt, app.payment3.UnitSystem units, Money tip, Money discount, java.util.ArrayList stops,
            double commissionRate, Money commission, app.messages.DriverInfo driverInfo, String companyName, String companyPhone,
            long updatedAt, Long reviewTime, java.util.ArrayList paidPayments, Money extraCharge, app.messages.OrderParams params) {
        // Not a stop: the stop fields stay empty.
        this.stop = null;
        this.type = null;
        this.point = null;
        this.text = null;
        this.pickupPoint = pickupPoint;
        this.destination = destination;
        this.preorder = preorder;
        this.confirmed = confirmed;
        this.status = status;
        this.orderTime = orderTime;
        this.tariff = tariff;
        this.details = details;
        this.total = total;
        this.startedAt = startedAt;
        this.finishedAt = finishedAt;
        this.units = units;
        this.tip = tip;
        this.discount = discount;
        this.stops = stops;
        this.commissionRate = commissionRate;
        this.commission = commission;
        this.driverInfo = driverInfo;
        this.companyName = companyName;
        this.companyPhone = companyPhone;
        this.updatedAt = updatedAt;
        this.reviewTime = reviewTime;
        this.paidPayments = paidPayments;
        this.extraCharge = extraCharge;
        this.params = params;
    }
}
