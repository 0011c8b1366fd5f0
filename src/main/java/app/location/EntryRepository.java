/*
 * Answers lookups from an in-memory cache of DnsData lists keyed by the request's host, pruning
 * stale records first. findEntries reads the clock's offset time and deletes each record whose
 * aliveUntilMillis is earlier. It removes the key once its list is empty, then returns a new list
 * of the records that pass FilterPredicate checks against the source type and the request.
 * EntryFactory adds records to the same map.
 */
package app.location;

import resolver.DnsResolverFallback;
import resolver.DohResolver;
import resolver.DnsResolver;

import app.format2.DnsData;
import app.format2.DnsSource;
import app.format2.HostPair;

import filter.FilterPredicate;

import java.util.stream.Collectors;

import java.util.Collections;
import java.util.List;

import app.logging.Logger;

import messaging.store.ThreadSafeCache;

import app.util4.ClockOffset;

public final class EntryRepository {
    public final Logger logger = Logger.forClass(EntryRepository.class);
    public final DnsResolver remoteSource;
    public final DohResolver localSource;
    public final DnsResolverFallback fileSource;
    public final ThreadSafeCache entryCache;
    public final ClockOffset clock;

    public EntryRepository(final DnsResolver cache, final DohResolver host, final DnsResolverFallback resolver,
                           final ThreadSafeCache config, final ClockOffset zone) {
        remoteSource = cache;
        localSource = host;
        fileSource = resolver;
        entryCache = config;
        clock = zone;
    }

    public final List findEntries(final HostPair request, final DnsSource type) {
        final List entries;
        final long time;
        final List res;

        time = clock.getOffsetTimeMillis();
        entries = (List) entryCache.entries.get(request.first);
        if (entries != null) {
            // The index advances only when nothing was removed, because a removal shifts the next
            // record into slot i. A record whose expiry equals the current time is kept, since the
            // test is strictly greater.
            for (int i = 0; i < entries.size(); )
                if (time > ((DnsData) entries.get(i)).aliveUntilMillis) entries.remove(i);
                else i++;
            // Dropping the emptied list keeps expired keys out of the map, and EntryFactory
            // recreates the list on the next add.
            if (entries.isEmpty()) entryCache.entries.remove(request.first);
        }
        // A missing key yields an empty result, and the collected list is new, so changing it does
        // not change the cache.
        res = (List) ((List) entryCache.entries.getOrDefault(request.first, Collections.emptyList())).stream()
                .filter(new FilterPredicate(type, 4))
                .filter(new FilterPredicate(request, 5))
                .collect(Collectors.toList());
        return res;
    }
}
