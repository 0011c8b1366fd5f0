package app.instrument;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;

/**
 * Function chosen by kind for the payment repository's chains. Kind 5 turns a list (an order's
 * accepted payment gateways) into its items, one by one.
 */
public final class AvailabilityClientFactory implements Function {
    public final int kind;

    public AvailabilityClientFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object value) {
        switch (this.kind) {
            case 5:
                return Observable.fromIterable((Iterable) value);
            default:
                throw new IllegalStateException("Unknown function kind " + this.kind);
        }
    }
}
