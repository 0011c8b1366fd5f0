/*
 * Five operation kinds; PaymentOperation stores one as operationType, with ANY as one option.
 */
package app.payment.model;

public enum OperationType {
    ANY, TOP_UP, PAYMENT, FINE, AUTHORIZATION
}
