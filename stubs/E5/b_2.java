// Stand-in for FIAM's RateLimit model (firebase-inappmessaging, not served): a limit by its key.
package E5;

public final class b_2 {
    /** The limiter key. */
    public final String a;

    public b_2(String limiterKey) {
        this.a = limiterKey;
    }
}
