package app.doh;

import app.data.ItemGroup;
import app.server.TlsMode;
import app.trip.OrderMappingFunction;
import app.util4.CollectionUtils;
import library.version.ExecutorHolder;

import java.util.Objects;

/**
 * A DoH URL identified by a label in addition to the shared server fields.
 */
public final class DohUrlPlain extends DohUrlBase {

    public final String label;

    /**
     * The scheme comes before the label here, unlike in the other DohUrl constructors.
     */
    public DohUrlPlain(
            final String scheme,
            final String label,
            final String hostHeader,
            final Integer port,
            final String sni,
            final TlsMode tlsStrategy,
            final ByteMatrixKey pinnedKeys,

            final ItemGroup resolverConfig
    ) {
        super(scheme, hostHeader, port, sni, tlsStrategy, pinnedKeys, resolverConfig);
        this.label = label;
    }

    @Override
    public final String encode() {
        // The label is written first and then the shared fields. Changing this order changes the
        // encoded string.
        return CollectionUtils.asString(new ExecutorHolder(9)
                .add(label)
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
        // The base check requires the exact same class, so other DohUrlBase subclasses with equal
        // server fields are not equal to this one.
        if (!super.equals(o)) return false;
        if (!(o instanceof DohUrlPlain)) return false;
        final DohUrlPlain that = (DohUrlPlain) o;
        // A null label on this side throws NullPointerException.
        return label.equals(that.label);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(super.hashCode(), label);
    }

}
