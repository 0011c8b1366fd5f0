package mapping;

import app.dispatch4.LambdaDispatcher;
import app.payment2.ApiPaymentGateway;
import app.payment2.CurrencyPaymentGatewaysEntry;

import executors.ExecutorHolder;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.functions.Function;

/**
 * Maps a merchant's payment gateways, by kind. Kind 3 (PaymentMethodLoader kind 0): one gateway of
 * a currency entry becomes its GatewayConfig for that entry's currency (LambdaDispatcher kind 23).
 * The loader's owner and nesting flag are kept as it passes them.
 */
public final class EnvelopeMapper implements Function {
    public final int kind;
    public final ExecutorHolder owner;
    public final CurrencyPaymentGatewaysEntry entry;
    public final boolean includeNested;

    public EnvelopeMapper(int kind, ExecutorHolder owner, CurrencyPaymentGatewaysEntry entry, boolean includeNested) {
        this.kind = kind;
        this.owner = owner;
        this.entry = entry;
        this.includeNested = includeNested;
    }

    @Override
    public final Object apply(Object value) throws Throwable {
        switch (kind) {
            case 3: {
                ApiPaymentGateway gateway = (ApiPaymentGateway) value;
                return Maybe.just(new LambdaDispatcher(23, gateway, this.entry.currency).apply(gateway));
            }
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
