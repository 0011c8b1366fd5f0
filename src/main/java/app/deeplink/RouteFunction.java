/*
 * An RxJava mapper and filter over a TripRepository's navigation stream, where kind picks the
 * branch apply runs. Most branches first run a DispatchingAction with the repository client and
 * the incoming NavigationInfo, then emit the info, its promo entry or the SharedInstance marker.
 * Kind 1 rebuilds saved-page links from the stored short link. Kind 2 looks up a place entry by
 * integer key. Kind 5 runs a callable whose errors are reported and then dropped. test gates items
 * on the repository's refreshing flag.
 */
package app.deeplink;

import app.places.PlaceEntry;

import app.navigation.NavigationInfo;

import analytics.DispatchingAction;

import app.screen.bindings.PlacesCoordinator;

import deferred.IndexedCallable;

import app.plugins.ActionConsumer;

import app.reset.SharedInstance;

import app.trip.data.TripRepository;

import app.update.DispatchConsumer;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Predicate;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.operators.single.SingleDoOnError;

import java.net.URL;
import java.util.HashMap;

public final class RouteFunction implements Function, Predicate {

    /**
     * Kinds 0 through 5 have their own branch, and every other value takes the default.
     */
    public final int kind;
    public final TripRepository owner;

    public RouteFunction(TripRepository repository, int i) {
        this.kind = i;
        this.owner = repository;
    }

    @Override
    public final Object apply(Object obj) throws Throwable {
        NavigationInfo target;
        TripRepository router;
        HashMap setup;

        switch (this.kind) {
            case 0:
                NavigationInfo request = (NavigationInfo) obj;
                TripRepository repository = this.owner;
                // The dispatch runs only on subscription. The request is emitted only after the
                // dispatch completes, and an error from the action ends the stream instead.
                return Completable.fromAction(new DispatchingAction(8, repository.client, request)).andThen(Observable.just(request));
            case 1:
                target = (NavigationInfo) obj;
                router = this.owner;

                // Saved-page links carry their navigation parameters in the query of the stored short link
                if (target.data.containsKey("NAVIGATION_INFO_TYPE") && ((String) target.data.get("NAVIGATION_INFO_TYPE")).equals("NAVIGATE_TO_SAVED_PAGE_TYPE")) {
                    String setup2 = router.dataStore.getPreferences().getString("short_link_tag", "");
                    // getQuery returns null for a stored link with no query part, and the split
                    // then throws NullPointerException out of apply.
                    String[] request2 = new URL(setup2).getQuery().split("&");
                    setup = new HashMap();

                    // Each pair splits on '=', and later duplicate keys overwrite earlier ones;
                    // values are not URL-decoded. Example: "a=1&b&c=x=y" gives a=1, b=null, c=x.
                    for (String str : request2) {
                        String[] str2 = str.split("=");
                        setup.put(str2[0], str2.length > 1 ? str2[1] : null);
                    }

                    // Downstream receives info built only from the parsed query map, not the
                    // incoming entries.
                    target = new NavigationInfo(setup);
                }

                return Observable.just(target);
            case 2:
                Integer ad = (Integer) obj;
                TripRepository contributorId = this.owner;
                PlacesCoordinator error = (PlacesCoordinator) contributorId.errorMapper.get();
                // Unboxing here makes a null key throw NullPointerException before the lookup.
                ad.intValue();

                // Single.just rejects null, so a lookup that yields nothing throws
                // NullPointerException inside apply. It does not reach the error handler below.
                Single single = Single.just((PlaceEntry) error.store.places.get(ad));

                ActionConsumer errorMessageprovider = new ActionConsumer(18, contributorId, ad);

                SingleDoOnError onError = new SingleDoOnError(single, errorMessageprovider);

                // The resulting Maybe emits the looked-up entry and completes.
                return onError.toMaybe();
            case 3:
                target = (NavigationInfo) obj;
                router = this.owner;
                return Completable.fromAction(new DispatchingAction(8, router.client, target)).andThen(Observable.just(target));
            case 4:
                NavigationInfo rubyuser = (NavigationInfo) obj;
                TripRepository user = this.owner;
                // The promo entry must be a String. A missing entry is null, and Observable.just
                // then throws NullPointerException while apply builds the chain.
                return Completable.fromAction(new DispatchingAction(8, user.client, rubyuser)).andThen(Observable.just((String) rubyuser.data.get("promo")));
            case 5:
                target = (NavigationInfo) obj;
                router = this.owner;
                IndexedCallable callable = new IndexedCallable(20, router, target);

                // Errors from the callable go to DispatchConsumer and are then turned into an
                // empty completion. A null result from the callable also completes empty.
                Maybe maybe = Maybe.fromCallable(callable).doOnError(new DispatchConsumer(router, 12));
                return maybe.onErrorComplete();
            default:

                NavigationInfo stateData = (NavigationInfo) obj;
                TripRepository favoritesId = this.owner;
                return Completable.fromAction(new DispatchingAction(8, favoritesId.client, stateData)).andThen(Observable.just(SharedInstance.INSTANCE));
        }
    }

    @Override
    public final boolean test(Object obj) {
        NavigationInfo link = (NavigationInfo) obj;
        // Items pass only while the owner is not refreshing, read fresh on each call.
        return !this.owner.refreshing;
    }
}
