/*
 * Pairs optional order details with an optional user decision and reports whether both are
 * present; toString prints each Optional as it is.
 */
package createorder;

import java.util.Optional;

public final class CreateOrderData {

    public final Optional orderDetails;

    public final Optional userDecision;

    public CreateOrderData(final Optional orderDetails, final Optional userDecision) {
        this.orderDetails = orderDetails;
        this.userDecision = userDecision;
    }

    /**
     * Both fields must be non-null Optionals; for example, details present and decision empty
     * gives false.
     */
    public final boolean isComplete() {
        return orderDetails.isPresent() && userDecision.isPresent();
    }

    @Override
    public final String toString() {
        return "CreateOrderData{" +
                "orderDetails=" + orderDetails +
                ", userDecision=" + userDecision +
                '}';
    }
}
