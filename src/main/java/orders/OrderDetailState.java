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
    /** The waits at pickup and at the final stop, in millis. */
    public long pickupWait;
    public Long dropoffWait;
    public OrderSnapshot snapshot;
    public String tripInfo;
    /** The company's phone number, formatted. */
    public String phone;
}
