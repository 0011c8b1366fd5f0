package app.trip;

import app.messages.Estimation;
import app.messages.OrderStatus;

import java.util.ArrayList;
import java.util.Iterator;

import app.payment3.Money;
import app.payment3.Payment;
import app.payment3.PaymentStatus;

/**
 * Summary of one trip; only distinct methods of payments marked PAID are kept, in first-seen
 * order.
 */
public final class TripSummary {
    public final int kindCode;
    public final ArrayList paidItems;
    public final String label;
    public final OrderStatus status;
    public final Money vehicle;
    public final Estimation priority;
    /** What the payments marked PAID paid together (the order details' fare line of a paid trip); null when none did. */
    public Money paid;

    /** The trip-complete screen's summary: the order's total, its card, the payment's title and icon. */
    public String paymentTitle;
    public String paymentIcon;

    /**
     * The trip-complete screen's form: the payment code (PermissionUtil.paymentStatus), the total,
     * the formatted card, the payment's title and icon; no paid methods are listed, so the code
     * picks the icon.
     */
    public TripSummary(int kindCode, Money total, String card, String paymentTitle, String paymentIcon, Estimation estimation) {
        this.kindCode = kindCode;
        this.paidItems = new ArrayList();
        this.label = card;
        this.status = null;
        this.vehicle = total;
        this.priority = estimation;
        this.paymentTitle = paymentTitle;
        this.paymentIcon = paymentIcon;
    }

    public TripSummary(int kindCode, ArrayList payments, String label, OrderStatus orderStatus, Money money, Estimation estimation) {
        this.kindCode = kindCode;
        ArrayList paidMethods = new ArrayList();
        Iterator it = payments.iterator();
        while (it.hasNext()) {
            Payment payment = (Payment) it.next();
            if (payment.paymentStatus == PaymentStatus.PAID) {
                this.paid = app.util4.MoneyUtils.addMoney(this.paid, payment.money);
            }
            // contains keeps each method once, e.g. two PAID card payments give one entry.
            if (payment.paymentStatus == PaymentStatus.PAID && !paidMethods.contains(payment.method)) {
                paidMethods.add(payment.method);
            }
        }
        this.paidItems = paidMethods;
        this.label = label;
        this.status = orderStatus;
        this.vehicle = money;
        this.priority = estimation;
    }
}
