// Stand-in for FIAM's RateLimiterClient (firebase-inappmessaging internals, not served): the in-memory copy of the rate limits.
package A5;

import io.reactivex.rxjava3.core.Maybe;

public final class Z_2 {
    public Maybe<?> c = Maybe.empty();
}
