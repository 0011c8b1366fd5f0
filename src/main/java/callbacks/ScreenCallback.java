package callbacks;

import home.OrderScreen;

import java.util.Collection;
import java.util.function.Predicate;

/**
 * A screen's check of what a flow found, chosen by kind. Kind 8: the order screen's card top-up:
 * passes when the passenger has a card for the quote's gateways, so no card needs adding first
 * (TopUpMethodResolver.topUpByCard).
 */
public final class ScreenCallback implements Predicate {
    public final OrderScreen screen;
    public final int kind;

    public ScreenCallback(OrderScreen screen, int kind) {
        this.screen = screen;
        this.kind = kind;
    }

    @Override
    public final boolean test(Object obj) {
        switch (this.kind) {
            case 8:
                return obj != null && !((Collection) obj).isEmpty();
            default:
                throw new IllegalStateException("Unknown kind " + this.kind);
        }
    }
}
