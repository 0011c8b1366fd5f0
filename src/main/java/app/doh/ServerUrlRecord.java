package app.doh;

import app.server.TlsMode;

import java.util.Objects;

/**
 * Holds the connection fields shared by every server URL record and defines equality over all of
 * them.
 */
public abstract class ServerUrlRecord extends UrlRecordBase {

    public final String scheme;
    public final String hostHeader;
    public final Integer port;
    public final String sni;
    public final TlsMode tlsStrategy;
    public final ByteMatrixKey pinnedKeys;

    public ServerUrlRecord(
            final String scheme,
            final String hostHeader,
            final Integer port,
            final String sni,
            final TlsMode tlsStrategy,
            final ByteMatrixKey pinnedKeys
    ) {
        this.scheme = scheme;
        this.hostHeader = hostHeader;
        this.port = port;
        this.sni = sni;
        this.tlsStrategy = tlsStrategy;
        this.pinnedKeys = pinnedKeys;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        // Uses instanceof rather than a class match. Subclasses tighten this check themselves.
        if (!(o instanceof ServerUrlRecord)) return false;
        final ServerUrlRecord that = (ServerUrlRecord) o;
        return Objects.equals(scheme, that.scheme) &&
                Objects.equals(hostHeader, that.hostHeader) &&
                Objects.equals(port, that.port) &&
                Objects.equals(sni, that.sni) &&
                tlsStrategy == that.tlsStrategy &&
                Objects.equals(pinnedKeys, that.pinnedKeys);
    }

    @Override
    public int hashCode() {
        return Objects.hash(scheme, hostHeader, port, sni, tlsStrategy, pinnedKeys);
    }

    @Override
    public final String toString() {
        return "ServerUrlRecordValid{" +
                "scheme='" + scheme + '\'' +
                ", hostHeader='" + hostHeader + '\'' +
                ", port=" + port +
                ", sni='" + sni + '\'' +
                ", tlsStrategy=" + tlsStrategy +
                '}';
    }

}
