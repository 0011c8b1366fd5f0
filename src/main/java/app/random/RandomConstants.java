package app.random;

import java.util.Random;

/**
 * Shared randomness for the permutation pickers: one Random, and the factorials 0! to 20!, the
 * largest that fit in a long.
 */
public final class RandomConstants {
    public static final Random random = new Random();
    public static final long[] factorials;

    static {
        factorials = new long[21];
        factorials[0] = 1L;
        for (int i = 1; i < factorials.length; i++) {
            factorials[i] = factorials[i - 1] * i;
        }
    }

    private RandomConstants() {
    }
}
