/*
 * Runs a screen where the user picks a waypoint on a map. It starts from a given waypoint or,
 * failing that, from the last known location in the settings store. bindComponent supplies the
 * view, settings and region service, and the constructor reads the settings through
 * locationSource, so bindComponent must have run before then. onActivate wires the map model's
 * selections, settings changes and loading state into view states, and handleEvent closes the
 * screen or forwards a location decision. The waypoint field holds the current choice, and
 * setWaypoint keeps the confirm state and the shown waypoint in step with it.
 */
package app.booking2;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.operators.maybe.MaybeEmpty;
import io.reactivex.rxjava3.internal.operators.mixed.ObservableSwitchMapMaybe;
import io.reactivex.rxjava3.internal.operators.observable.ObservableDistinctUntilChanged;
import io.reactivex.rxjava3.subjects.BehaviorSubject;
import java.util.Objects;
import app.dispatch5.DispatchingConsumer;
import app.injection.AppComponent;
import app.booking.DispatchConsumer;
import app.payment3.Location2;
import app.payment3.Waypoint;
import app.payment3.WaypointType;
import app.screen3.SelectEvent;
import app.screen3.TopUpEventMessage;
import app.cards.CardFormatter;
import checks.Checks;
import location.permission.LocationDecision;
import app.checkout.CancelInfo;
import app.checkout.CallbackAdapter;
import app.map.style.PickupLocationPresenter;
import predicates.IndexPredicate;
import app.session3.LocationProcessor;
import regions.RegionService;
import app.order.flow.OrderScreen;
import app.trips.ServiceConfig;
import app.sync.ActionHolder;
import app.presenter.state.WaypointEvent;
import state.WaypointMode;
import app.wiring.EnumValueBase;
import app.util4.GeoMath;
import app.notify.ViewContext;



public final class WaypointPresenter extends OrderScreen {
    /**
     * Starts false; onActivate combines it with the map model's loading subject to drive
     * PointStateConsumer kind 3.
     */
    public final BehaviorSubject isActiveSubject = BehaviorSubject.createDefault(Boolean.FALSE);
    public final CancelInfo eventRelay;
    public final PickupLocationPresenter waypointModel;

    /**
     * Runs and is cleared after the next location decision reaches handleEvent; null means nothing
     * is waiting.
     */
    public Runnable pendingAction;
    public CardFormatter locationSource;
    public RegionService regionService;
    public Waypoint waypoint;

    public WaypointPresenter(ViewContext viewContext, Waypoint waypoint) {
        super(viewContext);

        // The processor and eventFactory are expected to be set by the superclass constructor.
        LocationProcessor locationProcessor = this.processor;
        // Kind 16 builds a MapCardEvent from a WaypointEvent and its value.
        this.eventFactory = new PairCombiner2(16);

        eventRelay = new CancelInfo(locationProcessor.getPreferences(), locationProcessor.getApiClient(), locationProcessor.getLocationProvider());
        // The map model reports back to this presenter through DispatchingConsumer kind 17.
        this.waypointModel = new PickupLocationPresenter(new DispatchingConsumer(this, 17));

        // Without a usable waypoint, start from the last known location.
        if (waypoint == null || waypoint.location == null) {

            ActionHolder actionHolder = (ActionHolder) this.locationSource.settings;
            Location2 estimation = ((ServiceConfig) actionHolder.settingsHolder.store).model.location;
            if (estimation != null) {
                int loaded = GeoMath.ZERO;
                // The fallback waypoint is typed LOCATION so that onActivate replays it first.
                // With no estimate, the screen starts with a null waypoint.
                waypoint = new Waypoint(WaypointType.LOCATION);
                waypoint.location = estimation;
            } else {
                waypoint = null;
            }
        }
        this.waypoint = waypoint;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        this.waypointModel.dispose();
    }

    @Override
    public final void onActivate() {
        super.onActivate();

        CallbackAdapter callback = new CallbackAdapter(this, 1);
        addListener(callback);

        Waypoint current = this.waypoint;
        PickupLocationPresenter waypointModel = this.waypointModel;

        // The model gets the starting waypoint before setWaypoint pushes ENABLE_CONFIRM and
        // SHOW_WAYPOINT to the view.
        waypointModel.onLocationChanged(current);
        setWaypoint(this.waypoint);

        // Changes to the settings state go to the map model through DispatchConsumer kind 16.
        Disposable subscribe = ((ActionHolder) this.locationSource.settings).settingsHolder.getStateSubject().subscribe(new DispatchConsumer(waypointModel, 16));

        IndexPredicate comparer = new IndexPredicate(29);
        BehaviorSubject selectionSubject = waypointModel.selectionSubject;
        // Selections pass distinctUntilChanged with IndexPredicate kind 29 as comparer, so a
        // repeat of the previous selection is dropped. They are then mapped by DispatchFunction
        // kind 0 and reported to PointStateConsumer kind 2.
        Observable selections = new ObservableDistinctUntilChanged<>(selectionSubject, Functions.identity(), comparer)
                .map(new DispatchFunction(0)).doOnNext(new PointStateConsumer(this, 2));

        Waypoint initial = this.waypoint;

        Maybe maybe;
        // Only a LOCATION waypoint is replayed first; a waypoint of another type, or none, leaves
        // the stream with the user's selections alone.
        if (initial != null && initial.type == WaypointType.LOCATION) {
            maybe = Maybe.just(initial);
        } else {
            maybe = MaybeEmpty.INSTANCE;
        }
        Objects.requireNonNull(maybe, "other is null");

        // concat subscribes to the selections only after the Maybe completes, so the initial
        // waypoint always comes before any selection.
        Observable merged = Observable.concat(maybe.toObservable(), selections);

        CollectionFilter collectionFilter = new CollectionFilter(this, 5);

        // switchMapMaybe runs CollectionFilter kind 5 for each item and drops a pending result
        // when a newer item arrives. Results go to PointStateConsumer kind 2.
        Disposable subscribe2 = new ObservableSwitchMapMaybe<>(merged, (io.reactivex.rxjava3.functions.Function) collectionFilter, false).subscribe(new PointStateConsumer(this, 2));
        DispatchFunction combiner = new DispatchFunction(1);

        Disposable[] subscriptions = {subscribe, subscribe2,
                Observable.combineLatest(isActiveSubject, waypointModel.loadingSubject, combiner).subscribe(new PointStateConsumer(this, 3))};

        disposables.addAll(subscriptions);

        setState(WaypointEvent.SET_WAYPOINT_TYPE, WaypointMode.PLACE);
    }

    @Override
    public final void bindComponent(AppComponent appComponent) {
        this.presenter = appComponent.provideFavoritesScreen();

        AppComponent parent = (AppComponent) appComponent.parent;
        ActionHolder settings = parent.provideSettings();
        Checks.notNull(settings);
        // locationSource wraps the settings as CardFormatter kind 4; the constructor reads them
        // back through its settings field.
        this.locationSource = new CardFormatter(settings, 4);

        RegionService regionService = parent.provideRegionService();
        Checks.notNull(regionService);
        this.regionService = regionService;
    }

    public final void setWaypoint(Waypoint waypoint) {
        this.waypoint = waypoint;
        // Confirm is enabled only for a waypoint with an address. Example: a null waypoint, or one
        // whose address is null, disables it.
        setState(WaypointEvent.ENABLE_CONFIRM, waypoint != null && waypoint.address != null);
        setState(WaypointEvent.SHOW_WAYPOINT, waypoint);
    }

    @Override
    public final void handleEvent(EnumValueBase enumValueBase) {

        EnumValueBase enumValueBase2 = (TopUpEventMessage) enumValueBase;
        int ordinal = ((SelectEvent) enumValueBase2.kind).ordinal();

        // Ordinal 0 clears the waypoint and closes, and ordinal 1 closes and keeps it. Ordinal 2
        // forwards the location decision and runs any pending action without closing. Other
        // ordinals do nothing.
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    return;
                } else {
                    LocationDecision decision = (LocationDecision) enumValueBase2.value;

                    this.eventRelay.handleAction(decision);
                    if (this.pendingAction != null) {
                        this.pendingAction.run();

                        // Clearing after the run makes the action fire once per decision.
                        this.pendingAction = null;
                    }
                    return;
                }
            }
        } else {
            this.waypoint = null;
        }

        close();
    }
}
