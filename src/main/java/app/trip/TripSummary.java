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

    public TripSummary(int kindCode, ArrayList payments, String label, OrderStatus orderStatus, Money money, Estimation estimation) {
        this.kindCode = kindCode;
        ArrayList paidMethods = new ArrayList();
        Iterator it = payments.iterator();
        while (it.hasNext()) {
            Payment payment = (Payment) it.next();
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
