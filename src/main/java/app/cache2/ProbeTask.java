/*
 * An RxJava Action that records one lookup result in PlaceService's primary cache. It wraps the
 * point and radius in a tolerant GeoPointKey and stores the key with the results list in the next
 * slot.
 */
package app.cache2;

import app.core3.CacheConfig;

import io.reactivex.rxjava3.functions.Action;

import java.util.List;

import app.payment3.Point2;

import app.util4.KeyValueEntry;

public final class ProbeTask implements Action
{
    public final PlaceService places;
    public final Point2 point;
    public final Float radius;
    public final List results;

    public ProbeTask(final PlaceService places, final Point2 point, final Float radius, final List results) {
        this.places = places;
        this.point = point;
        this.radius = radius;
        this.results = results;
    }

    @Override
    public final void run() {
        final PlaceService places = this.places;
        places.getClass();
        final GeoPointKey key = new GeoPointKey(this.point, this.radius);
        final CacheConfig cache = places.primary;
        final int index = cache.number;
        final KeyValueEntry entry = new KeyValueEntry(key, this.results);
        // stores the entry in a ring of 20 slots
        ((KeyValueEntry[])cache.payload)[index] = entry;
        // The index wraps with modulo 20: after writing slot 19, number becomes 0, so the next
        // write overwrites the first slot.
        cache.number = (index + 1) % 20;
    }
}
