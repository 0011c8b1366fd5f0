package resolver;

/**
 * A DNS-over-HTTPS resolver tried when the others fail.
 */
public interface DnsResolverFallback extends DnsResolver {
}
