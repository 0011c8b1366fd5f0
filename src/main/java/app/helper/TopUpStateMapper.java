/*
 * Applies the result of one reactive step to a held Quote, then mutates and returns that same
 * Quote so later operators see the change.
 */
package app.helper;

import app.payment.GatewayRegistry;
import app.payment.Quote;
import app.payment2.PaymentMethod;

import io.reactivex.rxjava3.functions.Function;

public final class TopUpStateMapper implements Function {
    public final int kind;
    public final Quote state;

    public TopUpStateMapper(Quote quote, int kind) {
        this.kind = kind;
        this.state = quote;
    }

    @Override // io.reactivex.rxjava3.functions.Function
    public final Object apply(Object obj) {
        // Kind 0 stores a GatewayRegistry and its merchant, kind 1 stores a chosen PaymentMethod
        // as state, and any other kind ignores the Boolean it receives.
        switch (this.kind) {
            case 0:
                GatewayRegistry gatewayRegistry = (GatewayRegistry) obj;
                Quote quote = this.state;
                quote.gateways = gatewayRegistry;
                quote.customer = gatewayRegistry.merchant;
                return quote;
            case 1:
                PaymentMethod paymentMethod = (PaymentMethod) obj;
                Quote quote2 = this.state;
                quote2.state = paymentMethod;
                return quote2;
            default:
                Boolean bool = (Boolean) obj;
                return this.state;
        }
    }
}
