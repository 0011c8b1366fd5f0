package app.shuffle;

import java.util.stream.Collectors;
import java.util.stream.IntStream;

import app.cipher.CipherInfo;
import cipher.CipherSuite;
import app.format2.Formatter;
import app.random.BigLcgRandom;
import app.random.RandomConstants;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Picks a permutation of items from a big-integer generator; lists of up to 20 items are decoded
 * from a factorial index.
 */
public final class RandomPermutation implements Permutation {
    public final BigLcgRandom generator;
    public final List items;
    public final int ruleId;

    public RandomPermutation(int ruleId, List list) {
        this.items = list;
        this.ruleId = ruleId;
        Object multiplier = BigLcgRandom.multiplier;
        int size = list.size();
        long seed = 1;
        // 21! overflows a long, so larger lists leave the seed at 1 and shuffle with the shared
        // Random in permute instead.
        if (size > 20) {
            Random random = RandomConstants.random;
        } else {
            // The seed is size!, for example 24 for four items.
            seed = RandomConstants.factorials[size];
        }
        this.generator = new BigLcgRandom(seed);
    }

    @Override // app.shuffle.Permutation
    public final CipherInfo permute() {
        int[] indices;
        List list = this.items;
        int size = list.size();
        BigLcgRandom generator;
        BigInteger modulus;
        // advance the generator until its state is within the bound, restarting from the seed once the counter passes the modulus
        do {
            generator = this.generator;
            BigInteger counter = generator.counter;
            BigInteger one = BigInteger.ONE;
            BigInteger nextCounter = generator.counter = counter.add(one);
            modulus = generator.modulus;
            if (nextCounter.compareTo(modulus) > 0) {
                generator.state = generator.seed;
                generator.counter = one;
            }
        } while ((generator.state = generator.state.multiply(BigLcgRandom.multiplier).add(BigLcgRandom.increment).mod(modulus)).compareTo(generator.upperBound) > 0);
        long longValue = generator.state.longValue();
        Random random = RandomConstants.random;
        // For more than 20 items the generator value is not used; the order comes from
        // Collections.shuffle.
        if (size > 20) {
            List indexList = IntStream.range(0, size).boxed().collect(Collectors.toList());
            Collections.shuffle(indexList, RandomConstants.random);
            int[] shuffled = new int[size];
            for (int i = 0; i < size; i++) {
                shuffled[i] = ((Integer) indexList.get(i)).intValue();
            }
            indices = shuffled;
        } else {
            if (size < 0 || size > 20) {
                throw new IndexOutOfBoundsException(Formatter.format(size, "Length of permutations should be in range [0..20], provided wrong length: "));
            }
            long[] factorials = RandomConstants.factorials;
            // Reduces the value to a permutation rank in [0, size!).
            long rank = longValue % factorials[size];
            int[] remaining = new int[size];
            for (int i = 0; i < size; i++) {
                remaining[i] = i;
            }
            indices = new int[size];
            // Factorial-base decoding: with size 3 and rank 4, 4/2 picks index 2, then 0/1 picks
            // index 0, then index 1, giving [2, 0, 1].
            for (int i = 0; i < size; i++) {
                long factorial = factorials[(size - 1) - i];
                int pick = (int) (rank / factorial);
                rank %= factorial;
                indices[i] = remaining[pick];
                // Removes the chosen index so each index is used only once.
                System.arraycopy(remaining, pick + 1, remaining, pick, (size - pick) - 1);
            }
        }
        ArrayList suites = new ArrayList(size);
        for (int index : indices) {
            suites.add((CipherSuite) list.get(index));
        }
        return new CipherInfo(this.ruleId, suites);
    }
}
