package app.doh;

import app.data.ItemGroup;
import log.LogConfig;
import app.server.TlsMode;
import app.trip.OrderMappingFunction;
import app.util4.CollectionUtils;
import library.version.ExecutorHolder;

import java.util.Objects;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A DoH URL that carries a label, a merge type and a subnet list in addition to the shared server
 * fields.
 */
public final class DohUrlMerged extends DohUrlBase {

    public final String label;
    public final MergeType mergeType;
    public final List<String> subnets;

    public DohUrlMerged(
            final String label,
            final MergeType mergeType,
            final ArrayList<String> subnets,

            final String scheme,
            final String hostHeader,
            final Integer port,
            final String sni,
            final TlsMode tlsStrategy,
            final ByteMatrixKey pinnedKeys,

            final ItemGroup resolverConfig
    ) {
        super(scheme, hostHeader, port, sni, tlsStrategy, pinnedKeys, resolverConfig);
        this.label = label;
        this.mergeType = mergeType;
        this.subnets = subnets;
    }

    @Override
    public final String encode() {
        // A null merge type is encoded as a null first field rather than rejected.
        String mergeTypeName = null;
        if (mergeType != null) {
            switch (mergeType) {

                case DEFAULT:
                    mergeTypeName = "default";
                    break;
                case SUBNET_ONLY:
                    mergeTypeName = "subnet_only";
                    break;

                // Only reached if a constant is added to MergeType without a matching case here.
                default:
                    throw new LogConfig(null, "Unknown doh url merge type: ".concat(String.valueOf(mergeType)),
                            new Object[0]);

            }
        }
        // The field order is the encoded layout. Reordering, inserting or removing a field changes
        // the encoded string. The label is not among the encoded fields.
        return CollectionUtils.asString(new ExecutorHolder(9)
                .add(mergeTypeName)
                .add(CollectionUtils.join(subnets, ",", e -> e))
                .add(scheme)
                .add(hostHeader)
                .add(port)
                .add(sni)
                .add(tlsStrategy)
                .addWith(pinnedKeys, new OrderMappingFunction(2))
                .addWith(resolverConfig, new OrderMappingFunction(3))
                .build()
        );
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) return true;
        // The base check requires the exact same runtime class, so a plain or weighted URL is
        // never equal to a merged one.
        if (!super.equals(o)) return false;
        if (!(o instanceof DohUrlMerged)) return false;
        final DohUrlMerged that = (DohUrlMerged) o;
        // A null label here throws NullPointerException.
        if (!label.equals(that.label) || mergeType != that.mergeType) return false;
        // This also covers both lists being null.
        if (subnets == that.subnets) return true;
        if (subnets == null || that.subnets == null) return false;
        // order-insensitive comparison of the subnet lists
        final Object[] own = subnets.toArray();
        final Object[] other = that.subnets.toArray();
        // Sorting copies leaves the stored lists untouched. For example, ["b","a"] and ["a","b"]
        // compare equal.
        Arrays.sort(own);
        Arrays.sort(other);
        return Arrays.equals(own, other);
    }

    @Override
    public final int hashCode() {
        int subnetsHash = 0;
        if (subnets != null) for (final String s : subnets) subnetsHash += Objects.hashCode(s);
        return Objects.hash(super.hashCode(), label, mergeType, subnetsHash);
    }

}
