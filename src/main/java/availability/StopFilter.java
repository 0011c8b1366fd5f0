package availability;

import io.reactivex.rxjava3.functions.Predicate;

/**
 * Passes a pickup's availability once it is known; UNKNOWN (no region answer yet) is held back.
 */
public final class StopFilter implements Predicate {

    @Override
    public final boolean test(Object value) {
        return value != CardAvailability.UNKNOWN;
    }
}
