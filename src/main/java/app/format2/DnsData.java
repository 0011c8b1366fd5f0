/*
 * Immutable DNS answer: host, resolved ip, the subnet it was asked from, the resolver that gave it
 * and the time in milliseconds until it stays valid.
 */
package app.format2;

import java.util.Objects;

public final class DnsData {

    public final String host;
    public final String ip;
    public final String fromSubnet;
    public final DnsSource source;
    public final long aliveUntilMillis;

    public DnsData(DnsSource dnsSource, String host, String ip, String fromSubnet, long aliveUntilMillis) {
        this.host = host;
        this.ip = ip;
        this.fromSubnet = fromSubnet;
        this.source = dnsSource;
        this.aliveUntilMillis = aliveUntilMillis;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }

        if (getClass() != o.getClass()) {
            return false;
        }

        DnsData that = (DnsData) o;
        // aliveUntilMillis is left out, so the same answer with a later expiry compares equal;
        // host and ip must be non-null on this side, while fromSubnet may be null on either.
        return source == that.source && host.equals(that.host) && ip.equals(that.ip) && Objects.equals(fromSubnet, that.fromSubnet);
    }

    @Override
    public int hashCode() {
        return Objects.hash(source, host, ip, fromSubnet);
    }

    @Override
    public String toString() {
        return "DnsData{" + "dnsSource=" + source + ", host='" + host + '\'' + ", ip='" + ip + '\'' + ", fromSubnet='" + fromSubnet + '\'' + ", aliveUntilMillis=" + aliveUntilMillis + '}';
    }
}
