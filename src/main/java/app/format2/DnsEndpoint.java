/*
 * Pairs an integer kind with a host name, both fixed at construction.
 */
package app.format2;

public final class DnsEndpoint {

    public final int kind;
    public final String name;

    public DnsEndpoint(int type, String host) {
        kind = type;
        name = host;
    }
}
