/*
 * Turns a location into a Single of nearby places, and tells when two locations are close enough
 * to count as the same. apply first asks the place service through a PlaceLookup; only if that
 * yields nothing does the deferred FetchTask run, and if it is empty too an empty list is used.
 * The result is then mapped by FlatMapHandler kind 11 with the store and the location. test is
 * true for locations strictly under 50.0 apart by GeoMath.distanceBetween.
 */
package app.filter;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.BiPredicate;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.internal.operators.maybe.MaybeDefer;
import io.reactivex.rxjava3.internal.operators.maybe.MaybeFromCallable;
import io.reactivex.rxjava3.internal.operators.single.SingleMap;

import java.util.Collections;

import app.state.ItemStore;

import app.payment3.Location2;
import app.payment3.Point2;

import app.screen.bindings.ScreenModule;

import app.cache2.PlaceService;

import app.lookup.PlaceLookup;

import app.sync.FetchTask;

import app.tasks.FlatMapHandler;

import app.util4.GeoMath;

public final class NearbyLoader implements BiPredicate, Function {

    public final ItemStore source;

    public NearbyLoader(ItemStore value) {
        this.source = value;
    }

    @Override
    public Object apply(Object object) {
        Location2 point = (Location2) object;
        ItemStore store = this.source;
        Location2 location = point;
        store.getClass();
        Point2 latLng = GeoMath.toLatLng(location);
        // The search radius never drops below 30: accuracy 12 gives 30, accuracy 80 gives 80.
        Float maxDistance = Math.max(location.accuracy, 30.0F);
        ScreenModule module = (ScreenModule) store.module;
        PlaceService placeService = module.router;
        placeService.getClass();
        PlaceLookup callbacks = new PlaceLookup(placeService, latLng, maxDistance, 1);
        Maybe maybe = new MaybeFromCallable<>(callbacks);
        // MaybeDefer builds the fetch only when subscribed, and switchIfEmpty subscribes it only
        // after the lookup completes empty, so no fetch starts when the lookup finds places.
        Maybe maybe3 = new MaybeDefer<>(
                (io.reactivex.rxjava3.functions.Supplier) new FetchTask(module, latLng, maxDistance, 4));
        return new SingleMap<>(
                maybe.switchIfEmpty(maybe3).switchIfEmpty(Single.just(Collections.emptyList())),
                new FlatMapHandler(11, store, location));
    }

    @Override
    public boolean test(Object object, Object object2) {
        Location2 p1 = (Location2) object;
        Location2 p2 = (Location2) object2;
        this.source.getClass();
        return GeoMath.distanceBetween(p1, p2) < 50.0f;
    }
}
