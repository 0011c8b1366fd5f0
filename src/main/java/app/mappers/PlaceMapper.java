package app.mappers;

import app.format2.DnsEndpoint;
import app.format2.DnsSource;
import app.format2.HostPair;
import app.location.EntryFactory;
import app.location.EntryRepository;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.functions.Function;

/**
 * Turns each answer of a DNS response into a cache entry for the host, stamped with the time the
 * response was read; the entry is built and stored when the returned Maybe is subscribed.
 */
public final class PlaceMapper implements Function {
    public final EntryRepository repository;
    public final long now;
    public final DnsSource source;
    public final HostPair request;

    public PlaceMapper(EntryRepository repository, long now, DnsSource source, HostPair request) {
        this.repository = repository;
        this.now = now;
        this.source = source;
        this.request = request;
    }

    @Override
    public final Object apply(Object obj) {
        return Maybe.fromCallable(new EntryFactory(repository, (DnsEndpoint) obj, now, source, request));
    }
}
