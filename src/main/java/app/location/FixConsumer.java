/*
 * Applies geocoding stream events to the shared GeocodingState, with the kind picking the role.
 * Kind 0 stores each location as lastPlace and kind 1 logs a failure. Any other kind takes an
 * Address2 result, clears loading, stores the result in lastResult and address, and emits it on
 * the state's subject.
 */
package app.location;

import io.reactivex.rxjava3.functions.Consumer;

import app.payment3.Address2;
import app.payment3.Location2;

public final class FixConsumer implements Consumer {
    final public int kind;
    final public GeocodingState owner;

    public FixConsumer(final GeocodingState state, final int event) {
        kind = event;
        owner = state;
    }

    @Override
    public final void accept(final Object event) {
        final GeocodingState res;
        final Object param, result;

        switch (kind) {
            case 1:
                result = (Throwable) event;
                res = owner;

                final var state = result;

                res.logger.error("Error occurred during geocoding",
                        (Throwable) state); break;
            default:
                param = (Address2) event;
                // Clearing loading here ends FixFilter's time-based admission, leaving only its
                // first-fix and distance rules.
                res = owner; res.loading = false;
                res.lastResult = (Address2) param; res.address = res.lastResult; res.subject
                        .onNext(res.lastResult); break;
            case 0:
                res = owner;
                res.lastPlace = (Location2) (event);
        }
    }
}
