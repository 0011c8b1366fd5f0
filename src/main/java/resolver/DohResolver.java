package resolver;

/**
 * A DNS-over-HTTPS resolver that sends the wire-format query only.
 */
public interface DohResolver extends DnsResolver {
}
