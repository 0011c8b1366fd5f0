/*
 * Joins several SubnetGenerators into one flat index range: indices first run through the first
 * generator's addresses, then the second's, and so on. The constructor records each generator's
 * last global index. addressAt then finds the first generator whose last index is at or above the
 * request and turns the request into that generator's local index.
 */
package net.lorrinex;

import java.util.List;

public final class CompositeSubnetGenerator implements SubnetGenerator {
    public final List<SubnetGenerator> subnets;
    /**
     * Running last index per generator; e.g. counts 4, 1 and 3 give 3, 4 and 7.
     */
    public final long[] subnetMaxValues;
    public final long count;

    public CompositeSubnetGenerator(List<SubnetGenerator> subnets) {
        int subnetLength = subnets.size();
        this.subnets = subnets;
        this.subnetMaxValues = new long[subnetLength];

        long optionsAmount = 0;
        int index = 0;

        // A generator with count 0 gets the same end as the one before it, so addressAt never
        // picks it; e.g. counts 4, 0, 3 give 3, 3, 6.
        for (SubnetGenerator subnet : subnets) {
            optionsAmount += subnet.count();
            this.subnetMaxValues[index++] = optionsAmount - 1;
        }

        this.count = optionsAmount;
    }

    @Override
    public final long count() {
        return count;
    }

    @Override
    public final String addressAt(long variant) {
        if (variant < count) {
            for (int i = 0; i < subnetMaxValues.length; i++) {
                long maxValueOfSubnet = subnetMaxValues[i];
                if (variant <= maxValueOfSubnet) {
                    final SubnetGenerator subnet = subnets.get(i);
                    final long subnetCount = subnet.count();
                    // Local index is count - (end - variant) - 1; with counts 4, 1, 3 and variant
                    // 6, end is 7, so the third generator gets 3 - 1 - 1 = 1.
                    final long subnetVariant = subnetCount - (maxValueOfSubnet - variant) - 1;
                    return subnet.addressAt(subnetVariant);
                }
            }

            // Reached only if the end table and count disagree.
            throw new IllegalStateException("Unknown error in CompositeSubnetGenerator.");
        } else {
            // Rejects indices at or beyond the combined count.
            throw new IllegalArgumentException("Variant index is >= than all variants available.");
        }
    }
}
