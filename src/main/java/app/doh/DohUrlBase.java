package app.doh;

import app.data.ItemGroup;
import app.screen.ScreenSupplier;
import app.server.TlsMode;
import app.util4.CollectionUtils;

import java.util.Objects;

/**
 * Adds the resolver config to the server fields and requires every subclass to provide its own
 * encoded form.
 */
public abstract class DohUrlBase extends ServerUrlRecord {

    public final ItemGroup resolverConfig;
    /**
     * Left null until getResolvedHost fills it.
     */
    public String resolvedHost;

    public DohUrlBase(
            final String scheme,
            final String hostHeader,
            final Integer port,
            final String sni,
            final TlsMode tlsStrategy,
            final ByteMatrixKey pinnedKeys,

            final ItemGroup resolverConfig
    ) {
        super(scheme, hostHeader, port, sni, tlsStrategy, pinnedKeys);
        this.resolverConfig = resolverConfig;
    }

    // computed once, then cached in the field
    public final String getResolvedHost() {
        // The result is written back into the field, so later calls reuse the cached value as long
        // as it is non-null.
        return resolvedHost = (String) CollectionUtils.getOrCompute(resolvedHost, new ScreenSupplier(this, 26));
    }

    public abstract String encode();

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        // An exact class match is required so that different subclasses are never equal, even if
        // all their shared fields match.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        final DohUrlBase that = (DohUrlBase) o;
        return Objects.equals(resolverConfig, that.resolverConfig);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), resolverConfig);
    }

}
