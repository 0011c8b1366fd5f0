/*
 * Draws ints in 0..toInclusive from a linear congruential sequence seeded with the current time,
 * modulo the smallest power of two above the bound, discarding values above the bound and
 * replaying the sequence from the seed after each period.
 */
package app.random;

public final class LcgRandom {
    public static final long[] powersOfTwo = {1, 2, 4, 8, 16, 32, 64, 128, 256, 512, 1024, 2048, 4096, 8192, 16384, 32768, 65536, 131072, 262144, 524288, 1048576, 2097152, 4194304, 8388608, 16777216, 33554432, 67108864, 134217728, 268435456, 536870912, 1073741824, 2147483648L, 4294967296L};
    public int counter;
    public final long modulus;
    public final long seed;
    public long state;
    public final int upperBound;

    public LcgRandom(int toInclusive) {
        long seed = System.currentTimeMillis();
        this.counter = 0;
        this.seed = seed;
        this.state = this.seed;
        this.upperBound = toInclusive;
        if (toInclusive < 0) {
            throw new IllegalArgumentException("toInclusive cannot be < 0");
        }
        int i = 0;
        while (i < 33) {
            long bound = toInclusive;
            long[] powers = powersOfTwo;
            // E.g. toInclusive 5 passes 1, 2 and 4 and picks 8.
            if (bound >= powers[i]) {
                i++;
            } else {
                this.modulus = powers[i];
                return;
            }
        }
        this.modulus = powersOfTwo[i];
    }

    public final int nextInt() {
        do {
            long count = this.counter + 1;
            this.counter = (int) count;
            long mod = this.modulus;
            // Restart the sequence from the seed once a full period has been drawn.
            if (count > mod) {
                this.state = this.seed;
                this.counter = 1;
            }
            // The multiplier is 1 mod 4 and the increment odd, so each period of modulus draws
            // visits every residue once; with modulus 8 and bound 5, draws of 6 or 7 are rejected
            // and retried, and the ninth draw reseeds.
            this.state = (this.state * 1664525 + 1013904223) % mod;
        } while (this.state > this.upperBound);
        return (int) this.state;
    }
}
