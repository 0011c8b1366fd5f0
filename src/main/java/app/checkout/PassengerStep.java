package app.checkout;

import app.booking2.PassengerMapper;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;

/**
 * The steps of the passenger-list branch of ScheduledAction. Kind 4 turns each emitted passenger
 * list into its passengers, one by one. Kind 5 turns one passenger into the work done for it;
 * that work is not shown by this version's callers, so it fails loudly instead of completing
 * silently.
 */
public final class PassengerStep implements Function {
    public final PassengerMapper mapper;
    public final int kind;

    public PassengerStep(PassengerMapper mapper, int kind) {
        this.mapper = mapper;
        this.kind = kind;
    }

    @Override
    public Object apply(Object value) {
        switch (kind) {
            case 4:
                return Observable.fromIterable((Iterable) value);
            default:
                throw new UnsupportedOperationException("PassengerStep kind " + kind + " is not part of this version");
        }
    }
}
