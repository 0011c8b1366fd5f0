/*
 * Static check with no instances; the reference and null tests run first, so the field comparison
 * never reads a null detail.
 */
package orders;

import app.messages.PrimaryCustomerOrderDetails;

import java.util.Objects;

/**
 * Whether two primary-customer details describe the same customer: same id, name and phone.
 */
public final class OrderMatcher {

    private OrderMatcher() {
    }

    public static boolean matches(PrimaryCustomerOrderDetails first, PrimaryCustomerOrderDetails second) {
        // The same reference, or both null, matches.
        if (first == second) {
            return true;
        }
        if (first == null || second == null) {
            return false;
        }
        // Objects.equals counts two null fields as equal.
        return Objects.equals(first.customerId, second.customerId)
                && Objects.equals(first.customerName, second.customerName)
                && Objects.equals(first.customerPhone, second.customerPhone);
    }
}
