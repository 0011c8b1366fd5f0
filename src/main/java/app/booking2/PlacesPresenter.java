/*
 * Presents the saved-places list. onStart subscribes to the coordinator's entries, maps them with
 * PlaceListMapper, caches each list and renders it. Events close the screen, add a place through
 * the checkout flow and PlaceSaveHandler, or open the edit flow for the place at a row index.
 * Other events reorder places and persist the new positions, run a StateAction on a row, or record
 * that the swipe hint was shown. Row-index events read the places cache, so they need at least one
 * emission from onStart first.
 */
package app.booking2;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction;
import io.reactivex.rxjava3.internal.operators.maybe.MaybeFlatMapCompletable;
import io.reactivex.rxjava3.internal.operators.maybe.MaybeFlatten;
import io.reactivex.rxjava3.subjects.Subject;

import java.util.Optional;

import java.util.ArrayList;
import java.util.List;

import app.storage.StoreAction;
import app.factory.AccountScreenRouter;
import app.factory.CheckoutInteractor;
import app.factory.TripScreenRouter;
import app.factory.RouteFactory;
import checks.Checks;
import app.provider.DataProvider;
import app.dispatch2.ViewModelProviderHelper;
import app.screen3.PlacesEvent;
import app.screen3.PlacesEventMessage;
import dns.url.FunctionAdapter;
import app.injection.AppComponent;
import app.ui.flow.FlowScreenBinder;
import app.geo.AddressGeocoder;
import mappers.PlaceListMapper;
import app.core2.ComponentFactory;
import app.notify.ViewContext;
import app.util4.KeyValueEntry;
import app.support.TaskStep;
import placeedit.PlaceEditAction;
import app.places.PlaceEntry;
import app.screen.bindings.PlacesCoordinator;
import places.PlacesScreen;
import app.cache2.StateAction;
import app.cache2.SavedPlacesStore;
import app.sync.PreferenceStore;
import app.order.flow.OrderScreen;
import analytics.ProviderCache;
import swipedemo.SwipeDemoState;
import app.wiring.EnumValueBase;
import app.wiring.ServiceDependencies;

public final class PlacesPresenter extends OrderScreen {
    public DataProvider placesLoader;
    public List places;
    public ViewModelProviderHelper routeRepository;
    public CheckoutInteractor checkoutInteractor;
    
    public PlacesPresenter(final ViewContext screenContext) {
        super(screenContext);
    }
    
    @Override
    public final void onStart() {
        super.onStart();
        // doOnNext updates the cache before the subscriber renders, so the cache and the screen
        // stay in step.
        this.subscriptions.addAll(new Disposable[] { ((PlacesCoordinator) this.placesLoader.coordinator).observeEntries().map(new PlaceListMapper(0)).doOnNext(new PlacesListConsumer(this, 0)).subscribe(new PlacesListConsumer(this, 1)) });
    }
    
    @Override
    public final void inject(final AppComponent appComponent) {
        final ServiceDependencies resources = ((AppComponent) appComponent.parent).screenResources();
        Checks.checkNotNull(resources);
        final FlowScreenBinder view = new FlowScreenBinder(resources, 1);
        final PlacesScreen binding = (PlacesScreen) view.binding;
        binding.toolbar.setNavigationIcon(view.icons.find("ARROW_LEFT"));
        final String title = view.stringsProvider.get().placesTitle();
        binding.toolbar.setTitle(title);
        binding.addPlaceButton.setText(view.stringsProvider.get().placesAddButton());
        final String header = view.commonStrings().placesHeader();
        binding.header.setText(header);
        final String footer = view.commonStrings().placesFooter();
        binding.footer.setText(footer);
        binding.placesList.applyItemStyle(new TaskStep(14));
        view.swipeDemo = (SwipeDemoState) appComponent.swipeDemoStateProvider.get();
        // The rows' addresses are formatted with the session's geocoder (FlowScreenBinder sets none).
        view.addressResolver = (AddressGeocoder) appComponent.geocoderProvider.get();
        this.presenter = view;
        this.placesLoader = appComponent.dataProvider();
        final AppComponent parent = (AppComponent) appComponent.parent;
        final PreferenceStore preferences = parent.preferences();
        Checks.checkNotNull(preferences);
        final Scheduler scheduler = parent.provideIoScheduler();
        Checks.checkNotNull(scheduler);
        // The helper keeps the preference store and the IO scheduler, and both the hint scheduling
        // and event 5 use them.
        this.routeRepository = new ViewModelProviderHelper(preferences, scheduler);
        final CheckoutInteractor interactor = ((ComponentFactory) appComponent.checkoutModule).checkoutInteractor();
        Checks.checkNotNull(interactor);
        this.checkoutInteractor = interactor;
    }
    
    @Override
    public final void onEvent(final EnumValueBase enumValueBase) {
        final EnumValueBase placesEventMessage = (PlacesEventMessage) enumValueBase;
        switch (((PlacesEvent) placesEventMessage.kind).ordinal()) {
            case 0: {
                this.close();
                break;
            }
            case 1: {
                final CheckoutInteractor checkoutInteractor = this.checkoutInteractor;
                final RouteFactory placeSourceFactory = new RouteFactory(checkoutInteractor, 2);
                final AccountScreenRouter appCrawlerSpeedUpInteractor = new AccountScreenRouter(checkoutInteractor, 14);
                final Maybe maybe = checkoutInteractor.flow.open(this, placeSourceFactory, appCrawlerSpeedUpInteractor);
                final MaybeFlatten flatten = new MaybeFlatten<>(maybe, new FunctionAdapter(24));
                final PlaceSaveHandler placeSaveHandler = new PlaceSaveHandler(this, 1);
                // An empty Maybe from the flow completes without saving; otherwise
                // PlaceSaveHandler turns the picked value into the save.
                this.subscriptions.addAll(new MaybeFlatMapCompletable<>(flatten, placeSaveHandler).subscribe());
                break;
            }
            case 2: {
                final int intValue = (Integer) placesEventMessage.value;
                // Throws NullPointerException before the first list arrives, and
                // IndexOutOfBoundsException for a row outside the cached list.
                final PlaceEntry savedPlace = (PlaceEntry) this.places.get(intValue);
                final CheckoutInteractor checkoutInteractor = this.checkoutInteractor;
                this.subscriptions.addAll(checkoutInteractor.openPlace(this, new PlaceEditAction(8, checkoutInteractor, savedPlace), new TripScreenRouter(checkoutInteractor, 0)).subscribe());
                break;
            }
            case 3: {
                final KeyValueEntry counterPair = (KeyValueEntry) placesEventMessage.value;
                final int intValue = (Integer) counterPair.key;
                final int intValue2 = (Integer) counterPair.value;
                // Works on a copy, so the cached list keeps the old order until the store emits
                // again.
                final ArrayList list = new ArrayList<>(this.places);
                final Object moved = list.remove(intValue);
                // Example: for [A,B,C] moved from 0 to 2, removing A gives [B,C], and since 2 is
                // not below 2, A is appended to give [B,C,A]; moved from 2 to 0 gives [C,A,B].
                if (intValue2 < list.size()) {
                    list.add(intValue2, moved);
                }
                else {
                    list.add(moved);
                }
                final ArrayList list2 = new ArrayList<>(list.size());
                int k = 0;
                while (k < list.size()) {
                    final Integer placeId = ((PlaceEntry) list.get(k)).id;
                    k++;
                    // k is incremented first, so positions are 1-based: [B,C,A] becomes (B.id,1),
                    // (C.id,2), (A.id,3).
                    final Integer position = k;
                    list2.add(new KeyValueEntry(placeId, position));
                }
                final SavedPlacesStore store = ((PlacesCoordinator) this.placesLoader.coordinator).store;
                final StoreAction storeAction = new StoreAction(6, store, list2);
                // Every place's position is written in one store action, not only the moved one.
                this.subscriptions.addAll(new CompletableFromAction(storeAction).subscribe());
                break;
            }
            case 4: {
                final int intValue = (Integer) placesEventMessage.value;
                final SavedPlacesStore store = ((PlacesCoordinator) this.placesLoader.coordinator).store;
                this.subscriptions.addAll(Completable.fromAction(new StateAction(intValue, 0, store)).subscribe());
                break;
            }
            case 5: {
                final ViewModelProviderHelper routeRepository = this.routeRepository;
                final PreferenceStore preferences = (PreferenceStore) routeRepository.store;
                final String s = String.valueOf(true);
                final ProviderCache storage = preferences.backend;
                // Stores the string "true" under the hint key so the list hint is not scheduled
                // again.
                storage.storage.putString("DEMO_SWIPE_FOR_PLACES_LIST", s);
                // Pushes the new value to the Subject registered for this key so live observers
                // see it immediately; when no Subject exists, the value is only stored.
                final Observer observer = (Subject) storage.entries.get("DEMO_SWIPE_FOR_PLACES_LIST");
                if (observer != null) {
                    observer.onNext(Optional.ofNullable(s));
                }
                break;
            }
        }
    }
}
