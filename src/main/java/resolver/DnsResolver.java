package resolver;

import io.reactivex.rxjava3.core.Single;

import app.format2.HostPair;

/**
 * Resolves a host name (first of the pair; second is an optional client subnet) through a
 * DNS-over-HTTPS service.
 */
public interface DnsResolver {
    Single resolve(HostPair hostPair);
}
