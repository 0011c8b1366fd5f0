package groups;

import app.location.EntryRepository;
import app.util4.ClockOffset;
import javax.inject.Provider;
import messaging.store.ThreadSafeCache;
import resolver.DnsResolver;
import resolver.DnsResolverFallback;
import resolver.DohResolver;

/**
 * Builds the host entry repository (kind 3, the one FeatureComponent uses) from five providers:
 * the three resolvers it asks in turn, the concurrent entry cache and the clock offset.
 */
public final class ProviderGroup implements Provider {
    public final int kind;
    public final Provider remote;
    public final Provider local;
    public final Provider fallback;
    public final Provider cache;
    public final Provider clock;

    public ProviderGroup(Provider remote, Provider local, Provider fallback, Provider cache, Provider clock, int kind) {
        this.kind = kind;
        this.remote = remote;
        this.local = local;
        this.fallback = fallback;
        this.cache = cache;
        this.clock = clock;
    }

    @Override
    public final Object get() {
        return new EntryRepository((DnsResolver) remote.get(), (DohResolver) local.get(), (DnsResolverFallback) fallback.get(), (ThreadSafeCache) cache.get(), (ClockOffset) clock.get());
    }
}
