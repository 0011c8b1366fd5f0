/*
 * Creates one DnsData record when called and appends it to the entry cache list for the request's
 * host key, creating that list on first use. The record's expiry is the ttl value plus a lifetime
 * taken from spec.kind and clamped to a fixed window, and EntryRepository later checks that
 * expiry.
 */
package app.location;

import app.format2.DnsData;
import app.format2.DnsEndpoint;
import app.format2.DnsSource;
import app.format2.HostPair;


import java.util.List;
import java.util.concurrent.Callable;

import app.trip.OrderMappingFunction;

public final class EntryFactory implements Callable {
    public final EntryRepository store;
    public final DnsEndpoint spec;
    public final long ttl;
    public final DnsSource query;
    public final HostPair request;

    public EntryFactory(final EntryRepository store, final DnsEndpoint spec, final long ttl, final DnsSource query,
                        final HostPair request) {
        this.store = store;
        this.spec = spec;
        this.ttl = ttl;
        this.query = query;
        this.request = request;
    }

    @Override
    public final Object call() {
        final DnsData res;
        final long extend;

        // A negative kind counts as unbounded, so it ends at the upper limit.
        extend = spec.kind < 0? Long.MAX_VALUE: spec.kind;
        // Keep the lifetime between 3 and 20 minutes.
        final long lifetime = extend < 180000L? 180000L: Math.min(extend, 1200000L);
        // Example: with ttl 1000, kind 60000 expires at 181000, kind 600000 at 601000, and kind
        // 5000000 or -1 at 1201000.
        res = new DnsData(query, request.first, spec.name, request.second, ttl + lifetime);
        ((List) store.entryCache.entries.computeIfAbsent(request.first, new OrderMappingFunction(19))).add(res);
        // The returned record is the same instance now held in the cache.
        return res;
    }
}
