/*
 * Holds a payment order's id, status, money amount, error list and applied transactional fee in
 * final fields. It is built either from a PaymentOrder or by copying another PaymentDetails.
 */
package app.payment.card;

import java.util.List;

import app.payment2.Money;
import app.payment2.PaymentOrder;
import app.payment2.PaymentOrderStatus;

import app.payment3.EntityId;

public class PaymentDetails
{

    /**
     * As assigned, address holds the order's money amount and shipping holds its applied
     * transactional fee.
     */
    public final Money address;
    public final EntityId config;
    public final List items;
    public final PaymentOrderStatus cardInfo;
    public final Money shipping;
    /** The order id and status again, under the names the top-up flows read them by. */
    public final EntityId id;
    public final EntityId paymentOrderId;
    public final PaymentOrderStatus value;

    public PaymentDetails(PaymentOrder paymentorder)
    {
        config = paymentorder.paymentOrderId;
        cardInfo = paymentorder.paymentOrderStatus;
        address = paymentorder.money;
        // The errors list reference is shared, not copied, so later changes to it show here.
        items = paymentorder.errors;
        shipping = paymentorder.appliedTransactionalFee;
        id = config;
        paymentOrderId = config;
        value = cardInfo;
    }

    public PaymentDetails(PaymentDetails paymentdetails)
    {
        config = paymentdetails.config;
        cardInfo = paymentdetails.cardInfo;
        address = paymentdetails.address;
        items = paymentdetails.items;
        shipping = paymentdetails.shipping;
        id = config;
        paymentOrderId = config;
        // The aliases are set from config and cardInfo, so they always match those fields.
        value = cardInfo;
    }
}
