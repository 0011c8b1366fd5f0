package app.messages;

import app.payment3.EntityId;

/**
 * The customer an order is made for, as the order streams carry it: id, name and phone
 * (CheckoutLambdas copies them into a PrimaryCustomerOrderDetails to compare customers).
 */
public final class CustomerOrder {
    public EntityId customerId;
    public String customerName;
    public String customerPhone;
}
