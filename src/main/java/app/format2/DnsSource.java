/*
 * Lists the three resolvers a DnsData answer can record as its source.
 */
package app.format2;

public enum DnsSource {
    GOOGLE,
    CLOUDFLARE,
    OPEN_DNS;
}
