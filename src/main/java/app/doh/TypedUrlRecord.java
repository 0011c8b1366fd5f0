package app.doh;

import app.server.TlsMode;

import java.util.Objects;

/**
 * A server URL record with an extra tag and no resolver config.
 */
public final class TypedUrlRecord extends ServerUrlRecord {

    public final String tag;

    public TypedUrlRecord(
            final String scheme,
            final String tag,
            final String hostHeader,
            final Integer port,
            final String sni,
            final TlsMode tlsStrategy,
            final ByteMatrixKey pinnedKeys
    ) {
        super(scheme, hostHeader, port, sni, tlsStrategy, pinnedKeys);
        this.tag = tag;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) return true;
        // The type is checked before the superclass comparison so the cast below cannot fail.
        if (!(o instanceof TypedUrlRecord)) return false;
        if (!super.equals(o)) return false;
        final TypedUrlRecord that = (TypedUrlRecord) o;
        // A null tag on this side throws NullPointerException.
        return tag.equals(that.tag);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(super.hashCode(), tag);
    }

}
