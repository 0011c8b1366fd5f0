/*
 * Lets the user pick a pickup or dropoff point on a map; waypointType 0 means pickup and any other
 * value dropoff. The constructor reads the order's current route point. onAttach turns a first
 * position (the stored waypoint or the user's last location), followed by the map selections, into
 * one stream. Three subscriptions on that stream run PickupStateMapper's availability work and
 * push results into view state. A separate stream combining selectedState with the map's loading
 * flag drives StateConsumer kind 0. onEvent closes the screen for two select events and, after a
 * location decision, runs a pending action.
 */
package app.booking2;

import app.analytics.params.SelectedParam;
import analytics2.Analytics;
import app.availability.OrderStreamController;
import app.checkout.CancelInfo;
import app.checkout.CallbackAdapter;
import app.cards.CardFormatter;
import app.sync.ActionHolder;
import app.dispatch5.DispatchingConsumer;
import predicates.IndexPredicate;
import app.geo.LocationModule;
import app.injection.AppComponent;
import location.permission.LocationDecision;
import app.map.style.PickupLocationPresenter;
import app.order.flow.OrderScreen;
import app.payment3.Location2;
import app.payment3.Waypoint;
import app.payment3.WaypointType;
import app.presenter.state.WaypointEvent;
import app.presenter.state.WaypointRole;
import app.route.RoutePoint;
import app.screen3.SelectEvent;
import app.screen3.TopUpEventMessage;
import app.trips.ServiceConfig;
import app.session3.LocationProcessor;
import regions.RegionService;
import jalrinia.TimeConverter;
import app.provider.AnalyticsProvider;
import checks.Checks;
import app.notify.ViewContext;
import app.wiring.EnumValueBase;

import com.google.android.gms.internal.measurement.R1_2;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.operators.maybe.MaybeEmpty;
import io.reactivex.rxjava3.internal.operators.maybe.MaybeFromCallable;
import io.reactivex.rxjava3.internal.operators.maybe.MaybeMap;
import io.reactivex.rxjava3.internal.operators.mixed.ObservableSwitchMapMaybe;
import io.reactivex.rxjava3.internal.operators.observable.ObservableDistinctUntilChanged;
import io.reactivex.rxjava3.internal.operators.observable.ObservableFlatMapSingle;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

import java.util.Objects;

public final class WaypointPresenter2 extends OrderScreen {
    public CardFormatter serviceHolder;
    public AnalyticsProvider tracker;
    public R1_2 client;
    public Scheduler scheduler;
    /**
     * Runs once, on the next location decision event, and is then cleared.
     */
    public Runnable pendingAction;
    /**
     * Starts FALSE, so the combined stream in onAttach waits only for the loading flag.
     * ClearWaypointAction kind 0 sets it back to false after each availability check.
     */
    public final BehaviorSubject<Boolean> selectedState = BehaviorSubject.createDefault(Boolean.FALSE);
    public final CancelInfo stateStore;
    /**
     * True only for waypointType 0, and only then does PickupStateMapper call the availability
     * client.
     */
    public final boolean pickupMode;
    public final int waypointType;
    public final boolean hasDelivery;
    public final PickupLocationPresenter pickupSelector;
    /**
     * Seeded from the route point of this waypoint type, or null. onEvent ordinal 0 and
     * ClearWaypointAction kind 1 reset it to null.
     */
    public Waypoint currentWaypoint;
    /** Whether the order is booked ahead: the pickup must then lie in a zone whose tariff takes pre-orders. */
    public final boolean preorder;
    public RegionService regionService;

    public WaypointPresenter2(ViewContext viewContext, OrderStreamController orderStreamController, int waypointType) {
        super(viewContext);
        this.eventFactory = new PairCombiner2(17);
        LocationProcessor locationProcessor = this.processor;
        // stateStore receives the processor's preferences, API client and location provider.
        // onEvent later hands it location decisions.
        stateStore = new CancelInfo(locationProcessor.getPreferences(), locationProcessor.getApiClient(), locationProcessor.getLocationProvider());
        this.pickupMode = waypointType == 0;
        this.waypointType = waypointType;
        this.hasDelivery = TimeConverter.hasDelivery(orderStreamController);
        this.preorder = TimeConverter.isPreOrder(orderStreamController);
        this.pickupSelector = new PickupLocationPresenter(new DispatchingConsumer(this, 18));
        // The order's route point for this waypoint type supplies the initial waypoint; with no
        // point, the screen starts without one.
        RoutePoint routePoint = orderStreamController.driverPool.getPoint(waypointType);
        this.currentWaypoint = routePoint != null ? routePoint.point : null;
    }

    @Override
    public final void onDetach() {
        // The map presenter is disposed after the base class detaches.
        super.onDetach();
        this.pickupSelector.dispose();
    }

    @Override
    public final void onAttach() {
        super.onAttach();
        CallbackAdapter startupTask = new CallbackAdapter(this, 2);
        addListener(startupTask);
        // The map presenter joins the screen's view (the map it picks on), attached by now.
        pickupSelector.onViewAttached(presenter.viewBinder.attachedView);

        // Confirm starts enabled for a dropoff and disabled for a pickup. For example,
        // waypointType 1 gives confirm on and role DROPOFF.
        setState(WaypointEvent.ENABLE_CONFIRM, !this.pickupMode);
        setState(WaypointEvent.SET_WAYPOINT_TYPE, this.waypointType == 0 ? WaypointRole.PICKUP : WaypointRole.DROPOFF);

        // Without a chosen waypoint the map starts at the user's last known location.
        Waypoint waypoint2 = this.currentWaypoint;
        if (waypoint2 == null) {
            Location2 userLocation = ((ServiceConfig) ((ActionHolder) serviceHolder.value).settingsHolder.store).model.location;
            if (userLocation != null) {
                waypoint2 = new Waypoint(WaypointType.LOCATION);
                waypoint2.location = userLocation;
            } else {
                waypoint2 = null;
            }
        }
        PickupLocationPresenter pickupSelector = this.pickupSelector;
        // With neither a stored waypoint nor a known location, the map receives null.
        pickupSelector.onLocationChanged(waypoint2);
        Waypoint waypoint = this.currentWaypoint;
        // True only when the stored waypoint has a location. This flag decides both leading
        // elements built below.
        boolean hasLocation = waypoint != null && waypoint.location != null;
        Maybe locationMaybe;
        // A located waypoint leaves nothing to prepend to the selections. Otherwise the last known
        // map point is read at subscription, and a null location makes the Maybe complete empty.
        if (hasLocation) {
            locationMaybe = MaybeEmpty.INSTANCE;
        } else {
            LocationCallable locationCallable = new LocationCallable(this, 0);
            locationMaybe = new MaybeFromCallable<>(locationCallable);
        }
        BehaviorSubject selectionSubject = pickupSelector.selectionSubject;
        Objects.requireNonNull(locationMaybe, "other is null");
        // concat subscribes to the selection subject only after the leading Maybe finishes. Being
        // a BehaviorSubject, it then delivers its latest selection first.
        Observable e = Observable.concat(locationMaybe.toObservable(), selectionSubject);
        IndexPredicate indexPredicate = new IndexPredicate(29);
        // Consecutive items judged equal by IndexPredicate(29) are dropped, so a repeated point
        // does not start new checks. The remaining items are mapped by DispatchFunction(0).
        Observable invoke = new ObservableDistinctUntilChanged<>(
                e,
                Functions.identity(),
                indexPredicate
        ).map(new DispatchFunction(0));
        Maybe maybe;
        // The stream's first item is the stored waypoint itself, or else the raw last location
        // mapped by DispatchFunction(2). An absent location again yields an empty Maybe, so the
        // stream begins with the selections.
        if (hasLocation) {
            maybe = Maybe.just(this.currentWaypoint);
        } else {
            LocationCallable locationCallable2 = new LocationCallable(this, 1);
            MaybeFromCallable fromCallable = new MaybeFromCallable<>(locationCallable2);
            DispatchFunction dispatchFunction = new DispatchFunction(2);
            maybe = new MaybeMap<>(fromCallable, dispatchFunction);
        }
        Objects.requireNonNull(maybe, "other is null");
        // invoke2 is cold, so each of the three subscriptions below runs it separately. The
        // callables are read once per subscription, while the selection subject is shared.
        Observable invoke2 = Observable.concat(maybe.toObservable(), invoke);
        // Settings state changes go to StateConsumer kind 3, independently of the waypoint stream.
        Disposable s = ((ActionHolder) serviceHolder.value).settingsHolder.getStateSubject().subscribe(new StateConsumer(this, 3));
        Observable m = invoke2.doOnNext(new StateConsumer(this, 4));
        // Each waypoint first reaches StateConsumer kind 4 via doOnNext. switchMapMaybe then
        // disposes the running check when a newer waypoint arrives, so only the latest check
        // completes, while the disposed check's finally step still resets selectedState.
        Disposable s2 = new ObservableSwitchMapMaybe<>(
                m,
                new PickupStateMapper(this, 0),
                false
        ).subscribe();
        // flatMapSingle keeps every check running, so results for earlier waypoints are still
        // delivered, possibly after later ones. Boolean results go to StateConsumer kind 5, and
        // the card results below to kind 6.
        Disposable s3 = new ObservableFlatMapSingle<>(
                invoke2,
                new PickupStateMapper(this, 1),
                false
        ).subscribe(new StateConsumer(this, 5));
        Disposable s4 = new ObservableFlatMapSingle<>(
                invoke2,
                new PickupStateMapper(this, 2),
                false
        ).subscribe(new StateConsumer(this, 6));
        DispatchFunction combiner = new DispatchFunction(3);
        Disposable[] subscriptions = {s, s2, s3, s4,
                Observable.combineLatest(this.selectedState, pickupSelector.loadingSubject, combiner).subscribe(new StateConsumer(this, 0))};
        disposables.addAll(subscriptions);
    }

    @Override
    public final void inject(AppComponent component) {
        // Must run before onAttach, which reads presenter, serviceHolder and client. Every
        // dependency except the view and client comes from the parent component and is checked for
        // null.
        presenter = component.waypointView();
        AppComponent parent = (AppComponent) component.parent;
        ActionHolder serviceComponent = parent.provideSettings();
        Checks.checkNotNull(serviceComponent);
        this.serviceHolder = new CardFormatter(serviceComponent, 4);
        AnalyticsProvider eventTracker = parent.tracker();
        Checks.checkNotNull(eventTracker);
        this.tracker = eventTracker;
        this.client = ((LocationModule) component.locationModule).availabilityClient();
        RegionService regionService = parent.provideRegionService();
        Checks.checkNotNull(regionService);
        this.regionService = regionService;
        Scheduler scheduler = parent.uiScheduler();
        Checks.checkNotNull(scheduler);
        this.scheduler = scheduler;
    }

    @Override
    public final void onEvent(EnumValueBase value) {
        // Select events: ordinal 0 clears the waypoint and 1 keeps it, and both track Map_Select
        // with that choice and then close. Ordinal 2 passes a location decision on, and any other
        // ordinal does nothing.
        EnumValueBase topUpEventMessage = (TopUpEventMessage) value;
        int ordinal = ((SelectEvent) topUpEventMessage.kind).ordinal();
        int waypointType = this.waypointType;
        SelectedParam selectedParam;
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    return;
                }
                LocationDecision locationDecision = (LocationDecision) topUpEventMessage.value;
                this.stateStore.handleAction(locationDecision);
                Runnable runnable = this.pendingAction;
                // After the decision is handled, the deferred action runs once and is then
                // cleared.
                if (runnable != null) {
                    runnable.run();
                    this.pendingAction = null;
                }
                return;
            }
            selectedParam = new SelectedParam(true, waypointType);
        } else {
            this.currentWaypoint = null;
            selectedParam = new SelectedParam(false, waypointType);
        }
        Analytics.trackTimedEvent("Map_Select", selectedParam);
        close();
    }
}
