package app.doh;

import app.data.ItemGroup;
import app.server.TlsMode;
import app.trip.OrderMappingFunction;
import app.util4.CollectionUtils;
import library.version.ExecutorHolder;

import java.util.Objects;

/**
 * A DoH URL with a label and an integer weight in addition to the shared server fields.
 */
public final class DohUrlWithWeight extends DohUrlBase {

    public final String label;
    public final int weight;

    public DohUrlWithWeight(
            final String label,
            final int weight,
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
        this.weight = weight;
    }

    @Override
    public final String encode() {
        // The weight is written right after the label, before the shared fields. Keep this order
        // stable or the encoded form changes.
        return CollectionUtils.asString(new ExecutorHolder(9)
                .add(label)
                .add(weight)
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
        // The base equality runs first and rejects any other runtime class.
        if (!super.equals(o)) return false;
        if (!(o instanceof DohUrlWithWeight)) return false;
        final DohUrlWithWeight that = (DohUrlWithWeight) o;
        // The weight comparison runs first, so records with different weights never reach
        // label.equals. A null label throws only when the weights match.
        return weight == that.weight && label.equals(that.label);
    }

    @Override
    public final int hashCode() {
        // The weight is boxed here, and it takes part in the hash as it does in equality.
        return Objects.hash(super.hashCode(), label, weight);
    }

}
