/*
 * Serves as both function and predicate over one order screen, with kind choosing the branch. As a
 * function, it fetches a missing quote, resolves and runs a top-up method, adds cards from a deep
 * link, or selects the map owner from the first merchant reference. Otherwise it looks up a place
 * near a location, with a fallback when none is found. As a predicate, it lets items through while
 * the screen's profile-notification scope is absent or unfinished. Kinds other than 0 also need a
 * pickup location.
 */
package app.booking2;
import home.OrderScreen;

import com.google.android.gms.internal.measurement.R1_2;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Predicate;
import io.reactivex.rxjava3.internal.operators.maybe.MaybeIgnoreElementCompletable;
import io.reactivex.rxjava3.internal.operators.maybe.MaybeMap;
import io.reactivex.rxjava3.internal.operators.single.SingleDefer;
import io.reactivex.rxjava3.internal.operators.single.SingleMap;

import java.util.Collection;
import java.util.List;

import analytics2.Analytics;
import app.analytics.params.ParamDefaults;
import app.booking3.ConsumerScope;
import callbacks.ScreenCallback;
import app.factory.AccountScreenRouter;
import app.factory.CheckoutInteractor;
import app.factory.TransitionFactory;
import geocode.LocationFallbackSupplier;
import geocode.LocationResultMapper;
import app.location3.LocationRepository;
import locationsource.LocationSource;
import app.presentation2.MultiFunction;
import app.payment3.Location2;
import app.payment.MerchantRef;
import app.payment.Quote;
import app.helper.TopUpMethodResolver;

public final class PassengerMapper implements Predicate, Function {
    public final OrderScreen screen;
    public final int kind;

    public PassengerMapper(OrderScreen orderScreen, int i) {
        this.kind = i;
        this.screen = orderScreen;
    }

    @Override // io.reactivex.rxjava3.functions.Function
    public final Object apply(Object obj) {
        OrderScreen orderScreen = this.screen;
        switch (this.kind) {
            case 2:
                Quote quote = (Quote) obj;
                // Kind 2 hands the quote to the resolver's fetchIfMissing and returns whatever
                // that gives.
                return orderScreen.topUpResolver.fetchIfMissing(quote);
            case 3:
                Quote resolveQuote = (Quote) obj;
                TopUpMethodResolver addressRepo = orderScreen.topUpResolver;
                // A kind 0 ListMapper turns the resolved card list into a request-runner call on
                // the screen's profile interactor.
                ListMapper topUpMapper = new ListMapper(orderScreen, 0);
                addressRepo.getClass();
                return TopUpMethodResolver.resolveTopUpMethod(resolveQuote, topUpMapper);
            case 4:
                Collection collection = (Collection) obj;
                orderScreen.getClass();
                // Only the first element's owner is used, and an empty collection selects a null
                // owner. For an unordered collection, which element is first depends on its
                // iteration order.
                return orderScreen.mapState.selectOwner(collection.isEmpty() ? null : ((MerchantRef) collection.iterator().next()).owner);
            case 5:
                List list = (List) obj;
                orderScreen.getClass();
                int defaultKind = ParamDefaults.DEFAULT_KIND;
                Analytics.trackBare("DEV_Deep_Link_Card_Add");
                // Logs the deep-link card event first, then adds the cards and ignores any emitted
                // value, so only completion or error reaches the subscriber.
                return new MaybeIgnoreElementCompletable(orderScreen.profileUseCase.addCards(orderScreen, list));
            case 6:
                Quote cardQuote = (Quote) obj;
                TopUpMethodResolver addressRepo2 = orderScreen.topUpResolver;
                ScreenCallback screenCallback = new ScreenCallback(orderScreen, 8);
                // A kind 1 ListMapper built on the screen adds the cards to the profile directly.
                ListMapper cardsMapper = new ListMapper(orderScreen, 1);
                addressRepo2.getClass();
                return TopUpMethodResolver.topUpByCard(cardQuote, screenCallback, cardsMapper);
            case 7:
                Quote topUpQuote = (Quote) obj;
                orderScreen.getClass();
                // The state's ordinal picks the path. Ordinal 0 uses TransitionFactory mode 1 with
                // router 16, ordinals 1 to 10 share mode 0 with router 8, and anything higher
                // fails.
                switch (topUpQuote.state.ordinal()) {
                    case 0:
                        CheckoutInteractor interactor = orderScreen.profileUseCase;
                        interactor.getClass();
                        return interactor.execute(orderScreen, new TransitionFactory(interactor, topUpQuote, 1), new AccountScreenRouter(interactor, 16));
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                        CheckoutInteractor otherInteractor = orderScreen.profileUseCase;
                        otherInteractor.getClass();
                        return otherInteractor.execute(orderScreen, new TransitionFactory(otherInteractor, topUpQuote, 0), new AccountScreenRouter(otherInteractor, 8));
                    default:
                        // An unknown ordinal returns an error Completable instead of throwing, so
                        // the error travels down the stream.
                        return Completable.error(new IllegalArgumentException("Unknown TopUpMethod."));
                }
            default:
                Location2 location2 = (Location2) obj;
                R1_2 locationHelper = orderScreen.measurementClient;
                // Searches the location source near location2 with a bound of 1000 and maps any
                // hit. When the Maybe completes empty, switchIfEmpty runs the deferred fallback.
                // The single result is then mapped together with the location and exposed as an
                // Observable.
                return new SingleMap(new MaybeMap(((LocationRepository) ((LocationSource) locationHelper.b)).locationSource.findNear(location2, 1000L), new MultiFunction(9)).switchIfEmpty(new SingleDefer(new LocationFallbackSupplier(locationHelper, location2, 0))), new LocationResultMapper(location2, 2)).toObservable();
        }
    }

    @Override // io.reactivex.rxjava3.functions.Predicate
    public final boolean test(Object obj) {
        int i = this.kind;
        Location2 location = (Location2) obj;
        switch (i) {
            case 0:
                ConsumerScope scope = this.screen.notifyProfileDisposable;
                // Kind 0 passes when there is no notification scope or its finish flag is false.
                return !(scope != null && scope.finish);
            default:
                OrderScreen orderScreen = this.screen;
                ConsumerScope currentScope = orderScreen.notifyProfileDisposable;
                // Other kinds also need a pickup location. For example, an unfinished scope with
                // no pickup gives false, and a finished scope gives false whatever the pickup is.
                return (currentScope == null || !currentScope.finish) && orderScreen.pickupLocation().isPresent();
        }
    }
}
