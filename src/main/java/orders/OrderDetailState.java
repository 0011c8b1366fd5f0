package orders;

import app.messages.OrderDetails;
import app.messages.OrderLog;
import app.messages.Tariff;
import app.payment3.Address2;
import app.payment3.Money;
import app.payment3.UnitSystem;

import snapshots.OrderSnapshot;

import java.util.List;

/**
 * What the order details screen shows of an order (OrderActionState kind 5): its state, route,
 * fare breakdown, times and distances, and the driver's snapshot when one is assigned.
 */
public final class OrderDetailState {
    /** The trip is under way; with completed it counts as active only while not completed. */
    public boolean inProgress;
    public boolean completed;
    /** The pickup address. */
    public Address2 address;
    /** The tariff the order was placed with; null when unknown. */
    public Tariff tariff;
    public OrderDetails order;
    /** When the driver arrives, in epoch millis. */
    public long arrivalTime;
    public Money startFee;
    public Money waitingFee;
    public Money serviceFee;
    public Money bookingFee;
    public Money discountAmount;
    public double discountPercent;
    /** The per-trip fees (TripFee); null counts as none. */
    public List fees;
    /** The stops' rows (SelectedStopInfo). */
    public List stops;
    /** The trip's waiting time and distance; null when unknown. */
    public Long waitTime;
    public Long distance;
    public UnitSystem unitSystem;
    public OrderLog log;
    /** When the trip left the pickup and reached the final stop, in epoch millis. */
    public long pickupWait;
    public Long dropoffWait;
    public OrderSnapshot snapshot;
    public String tripInfo;
    /** The company's phone number, formatted. */
    public String phone;

    /**
     * The order as its controller reports it (app.booking2.OrderDetailPresenter.showOrder): an
     * unconfirmed preorder counts as active, with its order time; the trip's time runs from its
     * start to its finish; the company's name and phone go with the driver.
     */
    public OrderDetailState(app.payment2.GeoPoint pickupPoint, app.payment3.Location2 destination, boolean preorder, boolean confirmed,
            app.messages.OrderStatus status, long orderTime, Tariff tariff, OrderDetails details, Money total, Long startedAt,
            Long finishedAt, UnitSystem units, Money tip, Money discount, List stops, double commissionRate, Money commission,
            OrderSnapshot driver, String companyName, String companyPhone, long updatedAt, Long reviewTime, List paidPayments,
            Money extraCharge, app.messages.OrderParams params) {
        this.inProgress = preorder;
        this.completed = confirmed;
        this.address = details != null && details.getWaypointCount() > 0 ? details.getWaypoint(0).address : null;
        this.tariff = tariff;
        this.order = details;
        this.arrivalTime = orderTime;
        this.serviceFee = commission;
        this.stops = stops;
        this.waitTime = startedAt != null && finishedAt != null ? finishedAt - startedAt : null;
        // The route rows' times: the pickup when the trip started, the destination when it finished (-1: none yet).
        this.pickupWait = startedAt != null ? startedAt : -1L;
        this.dropoffWait = finishedAt;
        this.unitSystem = units;
        this.snapshot = driver;
        this.tripInfo = companyName;
        this.phone = companyPhone;
    }
}
