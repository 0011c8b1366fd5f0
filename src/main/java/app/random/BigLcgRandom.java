/*
 * Sets up a BigInteger linear congruential generator for values 0..toInclusive: a System.nanoTime
 * seed that is also the starting state, a zero draw counter, and a modulus equal to the smallest
 * power of two strictly above the bound.
 */
package app.random;

import java.math.BigInteger;

public final class BigLcgRandom {
    public static final BigInteger increment;
    public static final BigInteger multiplier;
    /**
     * Holds 2^0 through 2^64, 65 entries searched upward by the constructor; any long bound is
     * below 2^63, so the search always stops inside the table.
     */
    public static final BigInteger[] powersOfTwo;
    public BigInteger counter;
    public final BigInteger modulus;
    public final BigInteger seed;
    public BigInteger state;
    public final BigInteger upperBound;

    static {
        BigInteger one = BigInteger.ONE;
        powersOfTwo = new BigInteger[]{one.shiftLeft(0), one.shiftLeft(1), one.shiftLeft(2), one.shiftLeft(3), one.shiftLeft(4), one.shiftLeft(5), one.shiftLeft(6), one.shiftLeft(7), one.shiftLeft(8), one.shiftLeft(9), one.shiftLeft(10), one.shiftLeft(11), one.shiftLeft(12), one.shiftLeft(13), one.shiftLeft(14), one.shiftLeft(15), one.shiftLeft(16), one.shiftLeft(17), one.shiftLeft(18), one.shiftLeft(19), one.shiftLeft(20), one.shiftLeft(21), one.shiftLeft(22), one.shiftLeft(23), one.shiftLeft(24), one.shiftLeft(25), one.shiftLeft(26), one.shiftLeft(27), one.shiftLeft(28), one.shiftLeft(29), one.shiftLeft(30), one.shiftLeft(31), one.shiftLeft(32), one.shiftLeft(33), one.shiftLeft(34), one.shiftLeft(35), one.shiftLeft(36), one.shiftLeft(37), one.shiftLeft(38), one.shiftLeft(39), one.shiftLeft(40), one.shiftLeft(41), one.shiftLeft(42), one.shiftLeft(43), one.shiftLeft(44), one.shiftLeft(45), one.shiftLeft(46), one.shiftLeft(47), one.shiftLeft(48), one.shiftLeft(49), one.shiftLeft(50), one.shiftLeft(51), one.shiftLeft(52), one.shiftLeft(53), one.shiftLeft(54), one.shiftLeft(55), one.shiftLeft(56), one.shiftLeft(57), one.shiftLeft(58), one.shiftLeft(59), one.shiftLeft(60), one.shiftLeft(61), one.shiftLeft(62), one.shiftLeft(63), one.shiftLeft(64)};
        // These are the same multiplier and increment values that LcgRandom.nextInt writes as
        // literals.
        multiplier = BigInteger.valueOf(1664525L);
        increment = BigInteger.valueOf(1013904223L);
    }

    public BigLcgRandom(long toInclusive) {
        BigInteger seed = BigInteger.valueOf(System.nanoTime());
        this.counter = BigInteger.ZERO;
        this.seed = seed;
        this.state = seed;
        BigInteger bound = BigInteger.valueOf(toInclusive);
        this.upperBound = bound;
        // A negative bound throws here, before the modulus search.
        if (toInclusive < 0) {
            throw new IllegalArgumentException("toInclusive cannot be < 0");
        }
        int i = 0;
        while (true) {
            BigInteger[] powers = powersOfTwo;
            // Stops at the first power strictly greater than the bound, e.g. toInclusive 10 passes
            // 1, 2, 4 and 8 and stops at 16; 16 gives 32, and 0 gives 1.
            if (i >= powers.length || bound.compareTo(powers[i]) < 0) {
                break;
            }
            i++;
        }
        this.modulus = powersOfTwo[i];
    }
}
