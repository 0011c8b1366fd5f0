package app.ipranges;

import java.util.ArrayList;
import java.util.List;

/**
 * Presents several generators as one index space laid end to end.
 */
public final class CompositeIpGenerator implements IpGenerator {

    public final List<? extends IpGenerator> variants;
    /**
     * Each entry holds the last global index covered by that generator. For example, counts of 10
     * and 5 give [9, 14], with a total of 15.
     */
    public final long[] endIndexes;

    public final long total;

    public CompositeIpGenerator(final ArrayList<? extends IpGenerator> generators) {
        final var size = generators.size();
        variants = generators;
        endIndexes = new long[size];
        long count = 0;
        int i = 0;
        for (final var entry : generators) {
            count += entry.count();
            endIndexes[i] = count - 1;
            i++;
        }
        total = count;
    }

    @Override
    public final String addressAt(final long index) {
        if (index >= total) throw new IllegalArgumentException(
                "Variant index is >= than all variants available."
        );
        for (int i = 0; i < endIndexes.length; i++) {
            final var check = endIndexes[i];
            if (index <= check) {
                final var entry = variants.get(i);
                // The position within the generator is counted back from its last index. For
                // example, index 12 with check 14 and count 5 gives 5 - 2 - 1 = 2.
                final var variantIndex = entry.count() - (check - index) - 1;
                return entry.addressAt(variantIndex);
            }
        }
        // Only reached for a negative index.
        throw new IllegalStateException("Unknown error in CompositeWitchIpGenerator.");
    }

    @Override
    public final long count() {
        return total;
    }

}
