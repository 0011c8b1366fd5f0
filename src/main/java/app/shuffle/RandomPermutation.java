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

    public RandomPermutation(int i, List list) {
        this.items = list;
        this.ruleId = i;
        Object multiplier = BigLcgRandom.multiplier;
        int size = list.size();
        long j = 1;
        // 21! overflows a long, so larger lists leave the seed at 1 and shuffle with the shared
        // Random in permute instead.
        if (size > 20) {
            Random random = RandomConstants.random;
        } else {
            // The seed is size!, for example 24 for four items.
            j = RandomConstants.factorials[size];
        }
        this.generator = new BigLcgRandom(j);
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
            int[] iArr = new int[size];
            for (int i2 = 0; i2 < size; i2++) {
                iArr[i2] = ((Integer) indexList.get(i2)).intValue();
            }
            indices = iArr;
        } else {
            if (size < 0 || size > 20) {
                throw new IndexOutOfBoundsException(Formatter.format(size, "Length of permutations should be in range [0..20], provided wrong length: "));
            }
            long[] jArr = RandomConstants.factorials;
            // Reduces the value to a permutation rank in [0, size!).
            long j = longValue % jArr[size];
            int[] iArr2 = new int[size];
            for (int i3 = 0; i3 < size; i3++) {
                iArr2[i3] = i3;
            }
            indices = new int[size];
            // Factorial-base decoding: with size 3 and rank 4, 4/2 picks index 2, then 0/1 picks
            // index 0, then index 1, giving [2, 0, 1].
            for (int i4 = 0; i4 < size; i4++) {
                long j2 = jArr[(size - 1) - i4];
                int i5 = (int) (j / j2);
                j %= j2;
                indices[i4] = iArr2[i5];
                // Removes the chosen index so each index is used only once.
                System.arraycopy(iArr2, i5 + 1, iArr2, i5, (size - i5) - 1);
            }
        }
        ArrayList arrayList2 = new ArrayList(size);
        for (int i6 : indices) {
            arrayList2.add((CipherSuite) list.get(i6));
        }
        return new CipherInfo(this.ruleId, arrayList2);
    }
}
