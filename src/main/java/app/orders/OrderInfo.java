package app.orders;

/**
 * An order as the session's order stream carries it; the order details message is one
 * (CheckoutLambdas kind 24 reads the stream's items as OrderDetails).
 */
public interface OrderInfo {
}
