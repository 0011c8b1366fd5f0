/*
 * Runs the home ordering screen. The constructor builds the route, its map presenter and an order
 * stream controller. bindComponent pulls the screen's services from the injected component and
 * builds the view and its presenter. onCreate then subscribes both the screen and its order flow
 * controller to session, card, places, location and trip streams. bindComponent has to run before
 * onCreate, because onCreate reads fields that only bindComponent sets, such as cardFormatter,
 * paymentRepo, orderCoordinator, geocoder and dataProvider. openLocationOrder, openPreorder and
 * recreateOrder each stop the current stream controller, empty the shared route and start a new
 * controller on it; onEvent maps payment-screen events to analytics, navigation and wallet flows,
 * and onDestroy undoes the constructor and onCreate work.
 */
package home;

import app.messages.ApiEnvironment;
import app.messages.BrandConfig;
import app.messages.OrderDetails;

import com.google.android.gms.internal.measurement.R1_2;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.jdk8.MaybeMapOptional;
import io.reactivex.rxjava3.internal.operators.completable.CompletableDoFinally;
import io.reactivex.rxjava3.internal.operators.maybe.MaybeFlatMapCompletable;
import io.reactivex.rxjava3.internal.operators.maybe.MaybeFlatten;
import io.reactivex.rxjava3.internal.operators.observable.ObservableDistinctUntilChanged;
import io.reactivex.rxjava3.internal.operators.observable.ObservableFilter;
import io.reactivex.rxjava3.internal.operators.observable.ObservableFlatMapCompletableCompletable;
import io.reactivex.rxjava3.internal.operators.observable.ObservableFlatMapMaybe;
import io.reactivex.rxjava3.internal.operators.observable.ObservableMergeWithMaybe;
import io.reactivex.rxjava3.subjects.BehaviorSubject;
import io.reactivex.rxjava3.subjects.PublishSubject;
import io.reactivex.rxjava3.subjects.Subject;

import java.util.Objects;
import java.util.Optional;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.function.BiFunction;

import actions.ClearAction;
import dns.url.FunctionAdapter;
import analytics2.Analytics;
import app.events2.CallbackHolder;
import messaging.store.ChatIndex;
import app.cards.CardFormatter;
import app.client.ClientHolder;
import app.factory.AccountScreenRouter;
import app.factory.CheckoutInteractor;
import app.factory.OptionalFactory;
import app.factory.RouteFactory;
import app.factory.SwitchFactory;
import checks.Checks;
import app.compat2.OptionalHolder;
import util.handler.Clock;
import app.util2.CommonUtils;
import app.core2.ComponentFactory;
import app.core2.TaggedWrapper;
import app.trips.ServiceConfig;
import app.websocket2.EventConsumer;
import app.provider.DataProvider;
import app.provider.SystemEventType;
import datasource.DataSource;
import location.permission.LocationDecision;
import app.support.AppContextHolder;
import app.support.PermissionRequester;
import app.dispatch5.DispatchingConsumer;
import dropoffs.PredefinedDropoff;
import app.plugins.ErrorLogConsumer;
import app.trip.data.TripRepository;
import executors.ExecutorHolder;
import formatting.PaymentFormatter;
import app.presentation2.MultiFunction;
import analytics.TileCache;
import app.geo.AddressGeocoder;
import app.icons.IconResolver;
import app.injection.AppComponent;
import app.state.ObservableIterator;
import storage.KeyValueStore;
import app.payment.select.CheckoutLambdas;
import app.loading.ItemLoader;
import app.checkout.CancelInfo;
import app.checkout.Navigator;
import app.logging.Logger;
import home.MainView;
import app.filter.ConstantMapper;
import mappers.WalletFunction;
import mapview.MarkerLayer;
import app.map.style.RouteMapPresenter;
import app.payment3.AccountInfo;
import app.payment3.EntityId;
import app.payment3.Location2;
import app.payment3.ProfileRestriction;
import app.payment3.Waypoint;
import app.payment3.WaypointType;
import app.context.DeviceStateMonitor;
import app.events.ItemObserver;
import app.order.flow.OrderFlowController;
import app.order.flow.NavigationAction;
import app.order.flow.OrderEventConsumer;
import app.order.flow.PaymentOrderGuard;
import app.instrument.AddressLineFormatter;
import app.instrument.CrashReportDispatcher;
import app.instrument.OrderListProvider;
import app.instrument.OrderRepository;
import app.analytics.params.IndexParam;
import app.analytics.params.ParamDefaults;
import app.screen3.PaymentEvent;
import app.screen3.PaymentEventMessage;
import app.location.CollectionBinder;
import paymentsource.PaymentMethodSource;
import app.format.CoreLocale;
import app.booking2.PassengerMapper;
import app.booking2.PassengerAction;
import app.booking2.PassengerStateConsumer;
import app.booking3.ConsumerScope;
import app.screen.bindings.PlacesCoordinator;
import app.screen.bindings.ScreenSession;
import predicates.IndexPredicate;
import app.sync.PreferenceStore;
import analytics.AnalyticsHolder;
import analytics.ProviderCache;
import app.session3.LocationProcessor;
import prompts.PromptService;
import app.dispatch2.ResultHandler;
import app.route.Route;
import app.route.RoutePoint;
import app.deeplink.RouteFunction;
import app.notify.ViewContext;
import app.location3.ServiceHolder;
import app.trips.Order;
import app.trips.Session;
import app.reset.SharedInstance;
import io.reactivex.rxjava3.internal.operators.single.SingleDoFinally;
import app.presenter.state.MainScreenState;
import app.preferences.WrappedStore;
import app.availability.OrderStreamController;
import app.strings.FeatureComponent;
import app.items.SwitchSupplier;
import app.dispatch4.LambdaDispatcher;
import app.dispatch.TaggedDispatcher;
import texts.TextResources;
import app.support2.ThemeProvider;
import app.payment.Quote;
import app.observers.TransitionType;
import app.wiring.ServiceDependencies;
import app.wiring.EnumValueBase;
import app.util4.ClockOffset;
import app.util4.CollectionUtils;
import app.util4.GeoMath;
import util.DurationUtils;
import views.ScreenView;
import app.helper.CompositeHelper;
import wallet.MapsComponent;
import app.helper.MessageWriter;
import app.helper.PaymentContext;
import app.helper.PaymentSelectorFunctions;
import app.helper.PipelineFunction;
import app.helper.TopUpMethodResolver;
import widgets.ActionRow;
import widgets.TextRow;

/**
 * Extends a base class with the same simple name, which is why the superclass is written with its
 * full package.
 */
public final class OrderScreen extends app.order.flow.OrderScreen {
    /**
     * Set in bindComponent from an OptionalHolder wrapping an ItemObserver; onCreate casts its
     * source back to OptionalHolder and that holder's value to ItemObserver, so the two places
     * must stay in step.
     */
    public CardFormatter paymentRepo;
    /**
     * Set in bindComponent from a CompositeHelper that pairs a gate CardFormatter with the
     * translation-provider TileCache.
     */
    public CallbackHolder cardPresenterHolder;
    /**
     * The profile interactor, null-checked in bindComponent; openPreorder, checkOnboarding and
     * event ordinal 4 open their account flows through it.
     */
    public CheckoutInteractor profileUseCase;
    /**
     * Built in bindComponent from a client holder, places coordinator, service holder, icon
     * resolver and address formatter; onCreate casts its places to PlacesCoordinator and its
     * services to ServiceHolder.
     */
    public ExecutorHolder orderCoordinator;
    public OrderRepository orderRepository;
    public ItemLoader itemLoader;
    public OrderListProvider orderListProvider;
    public AddressGeocoder geocoder;
    /**
     * Indexed by the integer carried with event ordinal 6; List.get throws
     * IndexOutOfBoundsException for an index outside the list.
     */
    public List predefinedDropoffs;
    public boolean dropoffHistory;
    /**
     * The chosen pickup; when it is null, openLocationOrder starts the route with an empty
     * RoutePoint instead of a loaded location.
     */
    public Location2 selectedLocation;
    /**
     * Replaced and started by openLocationOrder and recreateOrder whenever no profile restriction
     * is held.
     */
    public ConsumerScope notifyProfileDisposable;
    /**
     * While non-null, every open method sends NOTIFY_PROFILE_RESTRICTED with it instead of
     * starting the profile step; refreshState clears it.
     */
    public ProfileRestriction restrictedProfile;
    /**
     * Run at most once: event ordinal 7 runs it and then sets it back to null.
     */
    public Runnable pendingAction;
    /**
     * Read by event ordinal 2; when it is null, that event logs a warning and falls through to
     * checkOnboarding.
     */
    public Quote topUpInfo;
    /**
     * Chooses openPreorder over openLocationOrder for event ordinals 5 and 6.
     */
    public boolean hasProfileRestriction;
    public boolean refreshPending;
    public DataProvider dataProvider;
    /**
     * Created in bindComponent from the strings component; onCreate reads its source's card store
     * both for the add-card check and for the update and remove streams.
     */
    public CardFormatter cardFormatter;
    /**
     * Built in bindComponent; event ordinal 8 casts its primary member to PreferenceStore to
     * record policy acceptance.
     */
    public CompositeHelper compositeHelper;
    public R1_2 measurementClient;
    /** The merchant whose spots the map shows (PassengerMapper kind 4 selects it). */
    public final home.MapState mapState = new home.MapState();
    public PaymentContext paymentContext;
    public TopUpMethodResolver topUpResolver;
    public ExecutorHolder executorHolder;
    /**
     * Built in bindComponent over the parent component's preferences; checkOnboarding reads the
     * onboarding key from it.
     */
    public AnalyticsHolder analyticsHolder;
    /** The view bindComponent builds for this screen. */
    public MainView mainView;
    /**
     * Starts as FALSE and is combined with cardSubject in the constructor; the open methods hand
     * it to DispatchingConsumer kind 16.
     */
    public final BehaviorSubject profileSubject;
    /**
     * Starts as FALSE like profileSubject, so the combination set up in the constructor can emit
     * as soon as it is subscribed.
     */
    public final BehaviorSubject cardSubject;
    /**
     * Built with this screen as host; onCreate replays the session's orders into it and subscribes
     * it to session and trip streams.
     */
    public final OrderFlowController flowController;
    /**
     * onCreate attaches its controller to the processor, and onDestroy releases it.
     */
    public final ScreenHelper screenHelper;
    /** The counter set up in the constructor (kind 11), before onCreate. */
    public ItemCounter reverseGeocoder;
    /**
     * Built from the processor's preferences, API client and location provider; it supplies the
     * permission check for subscribeLocationPolicy and handles the decision carried by event
     * ordinal 7.
     */
    public final CancelInfo cancelInfo;
    /**
     * The single route handed to every OrderStreamController this screen creates; it is emptied
     * from its last point backwards before each new controller.
     */
    public final Route route;
    /**
     * Its marker layer is started once in onCreate, guarded by the layer's started flag; onDestroy
     * disposes the presenter.
     */
    public final RouteMapPresenter routeMapPresenter;
    /**
     * Replaced by each open method; onDestroy stops it and sets it to null.
     */
    public OrderStreamController orderStreamController;
    /**
     * Holds the constructor's card and profile subscription; onDestroy disposes it first.
     */
    public final Disposable subscription;
    /** Follows the screen's map marker (TaskRunner kind 19); nothing sets it in the tree yet. */
    public tracking.Tracker tracker;
    /** Whether the screen's sheet is expanded (TaskRunner kind 20 shows a loaded point to match). */
    public boolean isExpanded;
    /**
     * Set once the location-services request has been posted (PassengerStateConsumer kind 0 posts
     * it only while this is false).
     */
    public boolean isPreorderMode;

    /**
     * Assumes the base constructor has already set processor and the session, because both are
     * read here. The route, map presenter, stream controller and card/profile subscription are all
     * created before onCreate.
     */
    public OrderScreen(ViewContext context) {
        super(context);
        // One shared FALSE serves as the seed of both subjects and as the starting visibility of
        // the map layers.
        Boolean initial = Boolean.FALSE;
        this.profileSubject = BehaviorSubject.createDefault(initial);
        this.cardSubject = BehaviorSubject.createDefault(initial);
        this.flowController = new OrderFlowController(this);
        this.screenHelper = new ScreenHelper(context, this);
        // The main screen's view states (MainScreenState) reach its presenter as FaresAction.
        this.eventFactory = new app.booking2.PairCombiner2(11);
        AppContextHolder contextHolder = this.processor.getPreferences();
        PermissionRequester permissionRequester = this.processor.getApiClient();
        DeviceStateMonitor deviceMonitor = this.processor.getLocationProvider();
        // Groups the processor's preferences, API client and location provider so that permission
        // checks and location decisions go through one object.
        this.cancelInfo = new CancelInfo(contextHolder, permissionRequester, deviceMonitor);
        LocationProcessor processor = this.processor;
        Session session = session();
        this.reverseGeocoder = new ItemCounter(11);
        WrappedStore tripTracker = processor.tripTracker;
        this.route = new Route(tripTracker);
        Clock clock = processor.getAnalyticsTracker();
        DispatchingConsumer listener = new DispatchingConsumer(this, 15);
        ClockOffset offset = session.storage;
        KeyValueStore settingsStore = processor.settingsStore;
        // DispatchingConsumer kind 15 carries map events from the presenter back to this screen.
        this.routeMapPresenter = new RouteMapPresenter(clock, settingsStore, listener, offset);
        // Takes the presenter's route from the session's error reporter, not from this screen's
        // Route field.
        this.routeMapPresenter.route = session().errorReporter.current();
        // The map layers start hidden, using the same FALSE seed as the subjects.
        this.routeMapPresenter.layers.visible.setValue(initial);
        Session streamSession = session();
        this.orderStreamController = new OrderStreamController(this.route, streamSession);
        // A null argument starts the controller with no seeded order details, unlike
        // recreateOrder.
        this.orderStreamController.start(null);
        // combineLatest waits for a value from each subject; because both are BehaviorSubjects
        // seeded with FALSE, it emits IndexPredicate 18's result for (false, false) as soon as it
        // is subscribed.
        Observable combined = Observable.combineLatest(this.cardSubject, this.profileSubject, new IndexPredicate(18));
        // Drops repeated results. For example, pushing FALSE into cardSubject again re-runs the
        // combiner, but an equal result is not passed on.
        Observable distinct = combined.distinctUntilChanged(Functions.identity());
        IndexPredicate filter = new IndexPredicate(19);
        PassengerStateConsumer onNext = new PassengerStateConsumer(this, 12);
        // Only results accepted by IndexPredicate 19 reach PassengerStateConsumer kind 12.
        this.subscription = new ObservableFilter<>(distinct, filter).subscribe(onNext);
    }

    /**
     * Shows a loaded route point with the sheet expanded (TaskRunner kind 20). The tree holds no
     * sheet for this screen, so this throws until one is written.
     */
    public final void showExpanded(RoutePoint point) {
        throw new UnsupportedOperationException("OrderScreen has no expanded sheet for " + point);
    }

    /**
     * Shows a loaded route point with the sheet collapsed (TaskRunner kind 20). The tree holds no
     * sheet for this screen, so this throws until one is written.
     */
    public final void showCollapsed(RoutePoint point) {
        throw new UnsupportedOperationException("OrderScreen has no collapsed sheet for " + point);
    }

    @Override
    public final void onDestroy() {
        // Disposed before any other teardown, so the card/profile state consumer cannot act on the
        // screen while its parts are being released.
        this.subscription.dispose();
        this.orderStreamController.stop();
        // Clearing the field lets onStateChanged skip its work after destruction, since it
        // checks for null first.
        this.orderStreamController = null;
        // The marker layer started in onCreate belongs to this presenter.
        this.routeMapPresenter.dispose();
        // Remove every route point, last one first
        while (this.route.size() > 0) {
            Route route = this.route;
            route.removePoint(route.size() - 1);
        }
        // Releases the helper whose controller onCreate attached to the processor.
        this.screenHelper.release();
        // Flow subscriptions are held in the flow controller's own container, not in
        // disposables, so they are cleared here on their own.
        this.flowController.disposables.clear();
        // Runs last, after the screen's own teardown; the shared disposables container filled in
        // onCreate belongs to the base screen.
        super.onDestroy();
    }

    /**
     * The pickup the screen holds: the location last chosen (openLocationOrder makes it the first
     * route point), empty until one is chosen. PassengerMapper's default kind lets a location
     * through only while one is present.
     */
    public final Optional pickupLocation() {
        return Optional.ofNullable(this.selectedLocation);
    }

    @Override
    public final void onCreate() {
        // The base screen's onCreate runs first, before any of this screen's subscriptions are
        // made.
        super.onCreate();
        LocationProcessor processor = this.processor;
        Session session = session();
        processor.attachController(this.screenHelper.controller());
        MarkerLayer markerLayer = (MarkerLayer) this.routeMapPresenter.markerLayer;
        // The started flag keeps a second onCreate from starting the same marker layer twice.
        if (!markerLayer.started) {
            markerLayer.started = true;
            markerLayer.start();
        }
        // The demo view is shown only when the brand config's service space is exactly DEMO.
        boolean isDemo = ((BrandConfig) session().pendingMsg).serviceSpace == ApiEnvironment.DEMO;
        sendState(MainScreenState.SHOW_DEMO_VIEW, Boolean.valueOf(isDemo));
        boolean showAddCardMessage;
        // The add-card message depends on the card store. With no stored cards, the default
        // gateway id is wrapped as a one-item list, or null when absent, and
        // CollectionUtils.isEmpty decides the flag. With any card stored, the flag is false.
        if (((CollectionBinder) this.cardFormatter.source).store.byThread.values().isEmpty()) {
            EntityId gatewayId = ((BrandConfig) session().pendingMsg).defaultPaymentGatewayId;
            showAddCardMessage = CollectionUtils.isEmpty(gatewayId != null ? Collections.singletonList(gatewayId) : null);
        } else {
            showAddCardMessage = false;
        }
        sendState(MainScreenState.SHOW_ADD_CARD_MESSAGE, Boolean.valueOf(showAddCardMessage));
        ClockOffset offset = session.storage;
        // startWithItem makes PassengerStateConsumer kind 17 receive FALSE before any item from
        // the observer.
        Disposable subscribeCards = ((ItemObserver) ((OptionalHolder) this.paymentRepo.source).value).observeItems()
                .map(new CheckoutLambdas(15)).startWithItem(Boolean.FALSE).subscribe(new PassengerStateConsumer(this, 17)); // before any order: ordering now
        ExecutorHolder coordinator = this.orderCoordinator;
        Observable places = ((PlacesCoordinator) coordinator.places).observeEntries();
        Observable services = ((ServiceHolder) coordinator.services).dataSource.observe().map(new CrashReportDispatcher(7));
        Function identity = Functions.identity();
        // Emits only after both the places and the (de-duplicated) services streams have produced
        // a value, then again whenever either one changes.
        Observable combined = Observable.combineLatest(places, services.distinctUntilChanged(identity), new ConstantMapper(21));
        TaggedDispatcher mapper = new TaggedDispatcher(coordinator, 16);
        // Each combined places and services value is turned into a completable; its errors go to
        // the result handler and are then swallowed per completable, so one failure does not end
        // the stream.
        Function safeMapper = value -> Completable.wrap((CompletableSource) mapper.apply(value))
                .doOnError(new ResultHandler(coordinator, 1)).onErrorComplete();
        // Errors from the outer combined stream are also reported to the result handler;
        // onErrorComplete then ends that stream quietly instead of signalling an error.
        Disposable subscribe = new ObservableFlatMapCompletableCompletable(combined, safeMapper, false)
                .doOnError(new ResultHandler(coordinator, 1)).onErrorComplete().subscribe();
        PassengerStateConsumer resetConsumer = new PassengerStateConsumer(this, 7);
        Disposable subscribe2 = session.resetSubject.subscribe(resetConsumer);
        PassengerStateConsumer passengerStateConsumer = new PassengerStateConsumer(this, 8);
        // Session rejections go to PassengerStateConsumer kind 8.
        Disposable visibilityDisposable = session.rejectedSubject.subscribe(passengerStateConsumer);
        Disposable ratingDisposable = this.geocoder.state.updates.map(new MultiFunction(6))
                .subscribe(new PassengerStateConsumer(this, 10));
        PassengerStateConsumer locationConsumer = new PassengerStateConsumer(this, 11);
        // One location subject feeds three subscriptions: a direct consumer, a filtered and
        // de-duplicated route stream, and a second filtered stream.
        Observable locations = session.locationSubject;
        Disposable disposable = locations.subscribe(locationConsumer);
        PassengerMapper firstFilter = new PassengerMapper(this, 0);
        ObservableFilter filtered = new ObservableFilter<>(locations, firstFilter);
        IndexPredicate comparer = new IndexPredicate(17);
        // Consecutive locations count as equal by IndexPredicate 17 rather than by equals.
        // switchMap drops the inner stream of an earlier location as soon as a newer one arrives.
        Observable distinct = new ObservableDistinctUntilChanged<>(filtered, identity, comparer)
                .switchMap(new LambdaDispatcher(29, this, offset));
        Consumer ignore = Functions.emptyConsumer();
        Logger logger = this.logger;
        // The values are ignored, and an error is logged through ErrorLogConsumer kind 23; as with
        // any Rx error, it still ends this subscription.
        Disposable routeDisposable = distinct.subscribe(ignore, new ErrorLogConsumer(logger, 23));
        PassengerMapper secondFilter = new PassengerMapper(this, 1);
        // switchMap through PassengerMapper kind 8 again keeps only the latest location's inner
        // stream live.
        Disposable disposable2 = new ObservableFilter<>(locations, secondFilter).switchMap(new PassengerMapper(this, 8))
                .subscribe(new PassengerStateConsumer(this, 18));
        Observable accounts = session().accountSubject;
        // Account values that repeat in a row are dropped before PassengerStateConsumer kind 1
        // sees them.
        Disposable disposable3 = accounts.distinctUntilChanged(identity).subscribe(new PassengerStateConsumer(this, 1));
        ChatIndex cache = ((CollectionBinder) this.cardFormatter.source).store;
        // Card updates and removals from the same store both go to PassengerStateConsumer kind 2.
        Disposable profileDisposable = Observable.merge(cache.updateEvents, cache.removeEvents).subscribe(new PassengerStateConsumer(this, 2));
        Observable geocoderUpdates = this.geocoder.state.updates.map(new MultiFunction(6));
        SharedInstance instance = SharedInstance.INSTANCE;
        // Putting the shared instance in front means combineLatest with the data provider can emit
        // before the geocoder produces any update.
        Observable stateObservable = Observable.concat(Observable.just(instance), geocoderUpdates);
        DataProvider dataProvider = this.dataProvider;
        // Every screen subscription is gathered here and handed to disposables in one
        // call, so the base screen disposes them together.
        Disposable[] disposables = {subscribeCards, subscribe, subscribe2, visibilityDisposable, ratingDisposable,
                disposable, routeDisposable, disposable2, disposable3, profileDisposable,
                Observable.combineLatest(stateObservable, dataProvider.observe(new WalletFunction(dataProvider, 0))
                        .doOnNext(new PassengerStateConsumer(this, 3)), new IndexPredicate(15))
                .subscribe(new PassengerStateConsumer(this, 4)),
                Observable.combineLatest(this.paymentContext.observe(), this.executorHolder.observeState().map(new PipelineFunction(14)),
                        new IndexPredicate(16)).subscribe(new PassengerStateConsumer(this, 5)),
                ((PaymentMethodSource) this.paymentContext.methodSource).observe().map(new PaymentSelectorFunctions(10))
                .subscribe(new PassengerStateConsumer(this, 6))};
        this.disposables.addAll(disposables);
        ProcessorListener processorListener = new ProcessorListener(this, processor);
        // The listener holds both this screen and the processor.
        addListener(processorListener);
        OrderFlowController flowController = this.flowController;
        Session flowSession = flowController.hostScreen.session();
        // Every order already in the session's container is fed to onOrderChanged before the
        // controller is marked started.
        Iterator iterator = flowSession.orderContainer.iterator();
        while (true) {
            ObservableIterator orders = (ObservableIterator) iterator;
            if (!orders.hasNext()) {
                break;
            }
            flowController.onOrderChanged((Order) orders.next());
        }
        // Set only after the replay, so the replayed orders are handled while the controller is
        // still marked not started.
        flowController.started = true;
        OrderEventConsumer resetHandler = new OrderEventConsumer(flowController, 1);
        // The flow controller follows the session's reset, active and idle subjects through
        // OrderEventConsumer kinds 1, 3 and 4.
        Disposable disposable4 = flowSession.resetSubject.subscribe(resetHandler);
        OrderEventConsumer activeHandler = new OrderEventConsumer(flowController, 3);
        Disposable disposable5 = flowSession.activeSubject.subscribe(activeHandler);
        OrderEventConsumer idleHandler = new OrderEventConsumer(flowController, 4);
        Disposable disposable6 = flowSession.idleSubject.subscribe(idleHandler);
        // Five separate subscriptions to the trip stream follow. Each one has its own filter and
        // mapping and its own OrderEventConsumer kind.
        TripRepository firstEvents = flowController.configStore;
        Observable firstStream = firstEvents.observeTrips();
        CrashReportDispatcher firstPredicate = new CrashReportDispatcher(28);
        ObservableFilter firstFiltered = new ObservableFilter<>(firstStream, firstPredicate);
        RouteFunction firstMapper = new RouteFunction(firstEvents, 5);
        // doOnError passes an error to EventConsumer kind 10 but does not swallow it, so an error
        // still ends this subscription.
        Disposable disposable7 = new ObservableFlatMapMaybe<>(firstFiltered, firstMapper, false).doOnError(new EventConsumer(10))
                .subscribe(new OrderEventConsumer(flowController, 5));
        TripRepository secondEvents = flowController.configStore;
        Observable secondStream = secondEvents.observeTrips();
        CrashReportDispatcher secondPredicate = new CrashReportDispatcher(25);
        Disposable disposable8 = new ObservableFilter<>(secondStream, secondPredicate)
                .flatMap(new RouteFunction(secondEvents, 3), Integer.MAX_VALUE)
                .map(new CrashReportDispatcher(26)).subscribe(new OrderEventConsumer(flowController, 6));
        TripRepository thirdEvents = flowController.configStore;
        Observable thirdStream = thirdEvents.observeTrips();
        CheckoutLambdas thirdPredicate = new CheckoutLambdas(12);
        Observable thirdMapped = new ObservableFilter<>(thirdStream, thirdPredicate)
                .flatMap(new RouteFunction(thirdEvents, 0), Integer.MAX_VALUE)
                .map(new CheckoutLambdas(13));
        PaymentOrderGuard guard = new PaymentOrderGuard(flowController);
        // PaymentOrderGuard filters the mapped values, which means it sees the results of
        // CheckoutLambdas kind 13, not the raw trips.
        Disposable disposable9 = new ObservableFilter<>(thirdMapped, guard).subscribe(new OrderEventConsumer(flowController, 7));
        TripRepository fourthEvents = flowController.configStore;
        Observable fourthStream = fourthEvents.observeTrips();
        CrashReportDispatcher fourthPredicate = new CrashReportDispatcher(27);
        Disposable disposable10 = new ObservableFilter<>(fourthStream, fourthPredicate)
                .flatMap(new RouteFunction(fourthEvents, 4), Integer.MAX_VALUE)
                .subscribe(new OrderEventConsumer(flowController, 8));
        TripRepository fifthEvents = flowController.configStore;
        Observable fifthStream = fifthEvents.observeTrips();
        CrashReportDispatcher fifthPredicate = new CrashReportDispatcher(29);
        ObservableFilter fifthFiltered = new ObservableFilter<>(fifthStream, fifthPredicate);
        RouteFunction fifthFilter = new RouteFunction(fifthEvents, 6);
        // Eight flow subscriptions go into the controller's own container, which onDestroy clears.
        Disposable[] flowDisposables = {disposable4, disposable5, disposable6, disposable7, disposable8, disposable9,
                disposable10,
                new ObservableFilter<>(fifthFiltered, fifthFilter).flatMap(new RouteFunction(fifthEvents, 7), Integer.MAX_VALUE)
                .subscribe(new OrderEventConsumer(flowController, 0))};
        flowController.disposables.addAll(flowDisposables);
        // Called after every flow subscription is in place, so whatever the state change triggers
        // is already being observed.
        flowController.advanceState();
    }

    @Override
    public final void onStateChanged(SystemEventType event) {
        OrderStreamController controller = this.orderStreamController;
        // Only TIMEZONE events are handled, and only while a stream controller exists.
        if (controller != null && event == SystemEventType.TIMEZONE) {
            Long scheduled = (Long) PaymentFormatter.currentValue(controller.scheduledTime);
            // Shift a set time by the previous time zone offset
            if (scheduled > 0L) {
                // The shift uses the offset recorded at the previous time-zone event, so it must
                // run before that offset is replaced; swapping the two steps would shift by the
                // new offset instead.
                long adjusted = DurationUtils.applyOffset(scheduled, controller.timezoneOffset);
                controller.scheduledTime.setValue(adjusted);
            }
            controller.timezoneOffset = CollectionUtils.currentTimezoneOffset();
        }
    }

    @Override
    public final void bindComponent(AppComponent appComponent) {
        // The parent component supplies the service dependencies, preferences, IO scheduler,
        // translation provider and cache used below.
        AppComponent parent = (AppComponent) appComponent.parent;
        ServiceDependencies screenContext = parent.serviceDependencies();
        Checks.checkNotNull(screenContext);
        MainView view = new MainView(screenContext, 1);
        TextResources texts = view.texts();
        ScreenView binding = (ScreenView) view.binding;
        binding.titleView.setText(texts.titleText());
        String hint = texts.hintText();
        TextRow hintView = binding.hintView;
        hintView.setText(hint);
        hintView.setSubtext(texts.hintDescription());
        binding.subtitleView.setText(texts.subtitleText());
        // One binder instance is shared by the sheet's list view and the presenter's
        // destination-place style, so both render items the same way.
        PaymentSelectorFunctions binder = new PaymentSelectorFunctions(24);
        binding.listView.setBinder(binder);
        ActionRow addCardView = binding.addCardView;
        // The add-card and hint rows start inactive.
        addCardView.setActive(false);
        addCardView.titleLabel.setLabel(view.textProvider.getString("MAP_CARD_ADD_CARD"));
        addCardView.actionLabel.setLabel(texts.addCardText());
        hintView.setActive(false);
        hintView.setActive(false);
        Object defaults = AddressLineFormatter.LOGGER;
        AddressGeocoder viewGeocoder = (AddressGeocoder) appComponent.geocoderProvider.get();
        // The same formatter becomes the presenter's address formatter a few lines below.
        view.walletHelper = new AddressLineFormatter(viewGeocoder);
        this.mainView = view;
        // The main page's presenter: its order and time buttons, wallet and top-up card (kind 1).
        app.passenger.presenter.ScreenPresenter page = new app.passenger.presenter.ScreenPresenter(screenContext, 1);
        page.addressFormatter = view.walletHelper; // its destination places' address lines
        ((app.fares.FareModel) page.model).destinationPlace.applyItemStyle(binder); // the sheet's list is the page's destination places
        this.presenter = page;
        this.dataProvider = appComponent.dataProvider();
        this.cardFormatter = ((FeatureComponent) appComponent.stringsComponent).createFactory();
        PreferenceStore preferences = parent.preferences();
        Checks.checkNotNull(preferences);
        AppContextHolder contextHolder = this.processor.getPreferences();
        Checks.checkNotNull(contextHolder);
        this.compositeHelper = new CompositeHelper(preferences, contextHolder);
        // The session store is fetched here and fetched again for the order repository further
        // down.
        ScreenSession unusedStore = (ScreenSession) appComponent.sessionStoreProvider.get();
        MapsComponent maps = (MapsComponent) appComponent.mapsComponent;
        this.measurementClient = maps.measurementClient();
        this.paymentContext = appComponent.paymentContext();
        this.topUpResolver = appComponent.topUpResolver();
        this.executorHolder = appComponent.executorHolder();
        PreferenceStore analyticsPreferences = ((AppComponent) appComponent.parent).preferences();
        Checks.checkNotNull(analyticsPreferences);
        this.analyticsHolder = new AnalyticsHolder(analyticsPreferences, 1);
        ServiceConfig serviceConfig = (ServiceConfig) appComponent.configProvider.get();
        ItemObserver itemObserver = new ItemObserver(serviceConfig);
        OptionalHolder observerHolder = new OptionalHolder(itemObserver, 14);
        // Must match onCreate's casts: the source is an OptionalHolder, and its value is an
        // ItemObserver.
        this.paymentRepo = new CardFormatter(observerHolder, 15);
        ServiceConfig gate = (ServiceConfig) parent.ioScheduler.get();
        CardFormatter gateFormatter = new CardFormatter(gate, 2);
        TileCache settingsCache = (TileCache) parent.translationProvider.get();
        CompositeHelper cardHelper = new CompositeHelper(gateFormatter, settingsCache);
        this.cardPresenterHolder = new CallbackHolder(cardHelper);
        CheckoutInteractor interactor = ((ComponentFactory) appComponent.componentFactory).profileInteractor();
        Checks.checkNotNull(interactor);
        this.profileUseCase = interactor;
        PromptService promptService = (PromptService) appComponent.promptServiceProvider.get();
        ClientHolder clientHolder = new ClientHolder(promptService, 3);
        PlacesCoordinator placesCoordinator = (PlacesCoordinator) appComponent.placesProvider.get();
        DataSource dataSource = maps.dataSource();
        ServiceHolder serviceHolder = new ServiceHolder(dataSource);
        IconResolver iconResolver = (IconResolver) appComponent.iconResolverProvider.get();
        AddressGeocoder formatterGeocoder = (AddressGeocoder) appComponent.geocoderProvider.get();
        AddressLineFormatter formatter = new AddressLineFormatter(formatterGeocoder);
        // onCreate reads places and services from this holder for its combined places and services
        // subscription.
        this.orderCoordinator = new ExecutorHolder(clientHolder, placesCoordinator, serviceHolder, iconResolver, formatter);
        Object repositoryDefault = OrderRepository.EMPTY;
        ServiceConfig repositoryConfig = (ServiceConfig) appComponent.configProvider.get();
        TaggedWrapper wrapper = new TaggedWrapper(repositoryConfig, 14);
        MessageWriter writer = new MessageWriter(wrapper, 23);
        ScreenSession sessionStore = (ScreenSession) appComponent.sessionStoreProvider.get();
        OptionalHolder storeHolder = new OptionalHolder(sessionStore, 24);
        // Writes go through a MessageWriter over the config wrapper; the session store is held in
        // an OptionalHolder.
        this.orderRepository = new OrderRepository(writer, storeHolder);
        ItemLoader loader = parent.provideCache();
        Checks.checkNotNull(loader);
        // The parent's cache is null-checked before it is used to load route points in
        // openLocationOrder.
        this.itemLoader = loader;
        this.orderListProvider = appComponent.orderListProvider();
        this.geocoder = (AddressGeocoder) appComponent.geocoderProvider.get();
    }

    public final void openLocationOrder(RoutePoint extraPoint) {
        // The old controller is stopped before the route is emptied, and the new one is created
        // only after that, so it starts on an empty route.
        this.orderStreamController.stop();
        Route route;
        while (true) {
            route = this.route;
            if (route.size() <= 0) {
                break;
            }
            route.removePoint(route.size() - 1);
        }
        Session session = session();
        this.orderStreamController = new OrderStreamController(route, session);
        this.orderStreamController.start(null);
        Location2 location = this.selectedLocation;
        // With a chosen location, the first point is a LOCATION waypoint whose Maybe loads the
        // point from the item loader and which is marked ready; without one, it is an empty point.
        if (location != null) {
            int scale = GeoMath.ZERO;
            Waypoint waypoint = new Waypoint(WaypointType.LOCATION);
            waypoint.location = location;
            Maybe maybe = this.itemLoader.load(GeoMath.toPoint(location));
            RoutePoint point = new RoutePoint(route, waypoint, maybe);
            point.ready = true;
            route.add(point);
        } else {
            route.add(new RoutePoint(route, null, null));
        }
        // Example: with a chosen pickup and a predefined dropoff, the route becomes [pickup,
        // dropoff]; with neither, it holds a single empty point.
        if (extraPoint != null) {
            route.add(extraPoint);
        }
        ProfileRestriction restriction = this.restrictedProfile;
        // A held restriction is reported instead of starting the profile step.
        if (restriction != null) {
            sendState(MainScreenState.NOTIFY_PROFILE_RESTRICTED, restriction);
        } else {
            BehaviorSubject subject = this.profileSubject;
            // Overwrites the field on each open, and the new scope is started right away.
            this.notifyProfileDisposable = CommonUtils.create(this, this, new DispatchingConsumer(subject, 16));
            this.notifyProfileDisposable.start();
        }
    }

    /**
     * Books the trip again from an earlier order's details (the trip screen's RECREATE_ORDER, run
     * through ScreenTask kind 18): like openLocationOrder, but the new controller starts seeded
     * from the details, whose waypoints fill the emptied route.
     */
    public final void recreateOrder(OrderDetails details) {
        this.orderStreamController.stop();
        Route route = this.route;
        while (route.size() > 0) {
            route.removePoint(route.size() - 1);
        }
        this.orderStreamController = new OrderStreamController(route, session());
        // Starting with the details seeds the new controller, and no point is added here.
        this.orderStreamController.start(details);
        ProfileRestriction restriction = this.restrictedProfile;
        if (restriction != null) {
            sendState(MainScreenState.NOTIFY_PROFILE_RESTRICTED, restriction);
        } else {
            this.notifyProfileDisposable = CommonUtils.create(this, this, new DispatchingConsumer(this.profileSubject, 16));
            this.notifyProfileDisposable.start();
        }
    }

    public final void openPreorder(RoutePoint extraPoint) {
        this.orderStreamController.stop();
        Route route;
        while (true) {
            route = this.route;
            if (route.size() <= 0) {
                break;
            }
            route.removePoint(route.size() - 1);
        }
        this.orderStreamController = new OrderStreamController(route, session());
        this.orderStreamController.start(null);
        // The first point is always empty, even when a pickup location has been chosen.
        route.add(new RoutePoint(route, null, null));
        if (extraPoint != null) {
            route.add(extraPoint);
        }
        ProfileRestriction restriction = this.restrictedProfile;
        if (restriction != null) {
            sendState(MainScreenState.NOTIFY_PROFILE_RESTRICTED, restriction);
        } else {
            CheckoutInteractor interactor = this.profileUseCase;
            ThemeProvider theme = new ThemeProvider(13);
            SwitchSupplier supplier = new SwitchSupplier(5, interactor, theme);
            AccountScreenRouter router = new AccountScreenRouter(interactor, 6);
            // Opens the account screen for a result. MaybeMapOptional passes on only a present
            // Optional from FunctionAdapter kind 23; an empty one completes with no value.
            Maybe maybe = interactor.navigator.openForResult(this, supplier, router);
            FunctionAdapter adapter = new FunctionAdapter(23);
            Maybe map = new MaybeMapOptional<>(maybe, adapter);
            PassengerStateConsumer consumer = new PassengerStateConsumer(this, 9);
            // The subscription is kept in the screen's disposables.
            this.disposables.addAll(map.subscribe(consumer));
        }
    }

    public final void checkOnboarding() {
        String onboardingValue = this.analyticsHolder.preferences.getString("ONBOARDING_WALLET_KEY", null);
        // Any non-null stored value counts as onboarded; the content of the value is never
        // checked.
        boolean isOnboarded = onboardingValue != null;
        CompositeDisposable disposables = this.disposables;
        if (!isOnboarded) {
            CheckoutInteractor interactor = this.profileUseCase;
            Completable completable = interactor.openFlow(this, new RouteFactory(interactor, 6), new AccountScreenRouter(interactor, 15));
            PassengerAction finallyAction = new PassengerAction(this, 0);
            // PassengerAction kind 0 runs when the first flow completes, fails or is disposed.
            Completable completion = new CompletableDoFinally(completable, finallyAction);
            CheckoutInteractor nextInteractor = this.profileUseCase;
            // andThen starts the second flow only after the first completes; an error in the first
            // skips the second.
            Completable localCompletable = completion.andThen(nextInteractor.openFlow(this, new OptionalFactory(nextInteractor), new AccountScreenRouter(nextInteractor, 7)));
            disposables.addAll(localCompletable.subscribe());
        } else {
            CheckoutInteractor interactor = this.profileUseCase;
            // An onboarded user goes straight to the OptionalFactory flow.
            Completable completable = interactor.openFlow(this, new OptionalFactory(interactor), new AccountScreenRouter(interactor, 7));
            disposables.addAll(completable.subscribe());
        }
    }

    public final void runWalletAction(BiFunction biFunction) {
        // Without a session, nothing is shown and the function is not called.
        if (session() == null) {
            return;
        }
        AccountInfo account = session().account;
        CoreLocale locale = this.dispatcher.locale;
        // Progress is shown before the function runs; PassengerAction kind 1 runs on success,
        // error or dispose.
        sendState(MainScreenState.SHOW_PROGRESS, Boolean.TRUE);
        // The function gets the session's account and the ride session's locale (PairCombiner kind 0
        // fetches the order details with them) and must return a Single.
        Single single = (Single) biFunction.apply(account, locale);
        PassengerAction finallyAction = new PassengerAction(this, 1);
        SingleDoFinally subscribeOnMain = new SingleDoFinally(single, finallyAction);
        // Kind 13 gets the success value and kind 14 gets the error.
        Disposable subscribe = subscribeOnMain.subscribe(new PassengerStateConsumer(this, 13), new PassengerStateConsumer(this, 14));
        this.disposables.addAll(subscribe);
    }

    public final void subscribeLocationPolicy() {
        PublishSubject stateSubject = this.processor.stateSubject;
        CancelInfo cancelInfo = this.cancelInfo;
        MultiFunction statePredicate = new MultiFunction(15);
        // Only processor state events accepted by MultiFunction kind 15 are mapped through
        // ClearAction kind 4.
        ObservableFilter filter = new ObservableFilter<>(stateSubject, statePredicate);
        ClearAction clearAction = new ClearAction(cancelInfo, 4);
        ObservableFlatMapMaybe flatMap = new ObservableFlatMapMaybe<>(filter, clearAction, false);
        Maybe maybeItem = cancelInfo.checkLocationPermissions();
        Objects.requireNonNull(maybeItem, "other is null");
        // Merges each matching event's result with a single permission-check result, so the
        // consumer gets the check's outcome once plus one result per event. Each call adds a new
        // subscription to disposables.
        Observable merge = new ObservableMergeWithMaybe<>(flatMap, maybeItem);
        PassengerStateConsumer observer = new PassengerStateConsumer(this, 0);
        Disposable subscribe = merge.subscribe(observer);
        this.disposables.addAll(subscribe);
    }

    @Override
    public final Navigator getParent() {
        return (Navigator) this.controllerRegistry.controllers.get(this);
    }

    @Override
    public final TransitionType getTransitionType() {
        // Event ordinal 0 sets EXIT before closing, so that close uses the system transition;
        // every other exit slides right to left.
        if (this.navAction == NavigationAction.EXIT) {
            return TransitionType.DEFAULT_SYSTEM;
        }
        return TransitionType.RIGHT_TO_LEFT;
    }

    @Override
    public final void onEvent(EnumValueBase event) {
        // The event must be a PaymentEventMessage whose kind is a PaymentEvent; the switch works
        // on that kind's ordinal.
        EnumValueBase message = (PaymentEventMessage) event;
        int ordinal = ((PaymentEvent) message.kind).ordinal();
        CompositeDisposable disposables = this.disposables;
        Object value = message.value;
        // Ordinal 1, and ordinal 2 without top-up info, break out to checkOnboarding; every other
        // handled ordinal returns, and unknown ones are ignored.
        switch (ordinal) {
            case 0:
                navAction = NavigationAction.EXIT;
                close();
                return;
            case 1: {
                int kind = ParamDefaults.DEFAULT_KIND;
                Analytics.trackBare("Wallet_BalanceButton_Tap");
                break;
            }
            case 2: {
                int kind = ParamDefaults.DEFAULT_KIND;
                Analytics.trackBare("Wallet_BalanceButton_Tap");
                Quote topUp = this.topUpInfo;
                if (topUp != null) {
                    // Clears the quote's state before it goes through the three flatten steps and
                    // the completable step.
                    topUp.state = null;
                    Maybe maybe = Maybe.just(topUp);
                    PassengerMapper firstMapper = new PassengerMapper(this, 2);
                    MaybeFlatten flatten = new MaybeFlatten<>(maybe, firstMapper);
                    PassengerMapper secondMapper = new PassengerMapper(this, 3);
                    MaybeFlatten flatten1 = new MaybeFlatten<>(flatten, secondMapper);
                    PassengerMapper thirdMapper = new PassengerMapper(this, 6);
                    MaybeFlatten flatten2 = new MaybeFlatten<>(flatten1, thirdMapper);
                    PassengerMapper completableMapper = new PassengerMapper(this, 7);
                    // Errors go to PassengerStateConsumer kind 16 and are swallowed, so the wallet
                    // chain ends quietly.
                    disposables.addAll(new MaybeFlatMapCompletable<>(flatten2, completableMapper).doOnError(new PassengerStateConsumer(this, 16))
                            .onErrorComplete().subscribe());
                    return;
                }
                logger.warn("topUpInfo is null on top up wallet with debt.");
                break;
            }
            case 3: {
                int kind = ParamDefaults.DEFAULT_KIND;
                Analytics.trackBare("Oder_PreorderClick");
                openPreorder(null);
                return;
            }
            case 4: {
                CheckoutInteractor interactor = this.profileUseCase;
                EntityId gatewayId = ((BrandConfig) session().pendingMsg).defaultPaymentGatewayId;
                // The default gateway is passed as a one-item list, or as null when the brand has
                // none.
                List gateways = gatewayId != null ? Collections.singletonList(gatewayId) : null;
                disposables.addAll(interactor.openFlow(this, new SwitchFactory(interactor, gateways, 2), new AccountScreenRouter(interactor, 3)).subscribe());
                return;
            }
            case 5: {
                if (this.hasProfileRestriction) {
                    int kind = ParamDefaults.DEFAULT_KIND;
                    Analytics.trackBare("Oder_PreorderClick");
                    openPreorder(null);
                } else {
                    int kind = ParamDefaults.DEFAULT_KIND;
                    Analytics.trackBare("Order_WhereyougoClick");
                    openLocationOrder(null);
                }
                return;
            }
            case 6: {
                // The value carries the index of the chosen predefined dropoff, which is also sent
                // as the event parameter.
                int intValue = (Integer) value;
                int kind = ParamDefaults.DEFAULT_KIND;
                Analytics.trackTimedEvent("Order_DropoffPredefinedClick", new IndexParam(intValue, 0));
                Waypoint waypoint = ((PredefinedDropoff) predefinedDropoffs.get(intValue)).waypoint;
                // The dropoff's waypoint is wrapped as a route point and passed as the extra
                // point, so it follows the pickup.
                RoutePoint point = route.wrapPoint(waypoint);
                if (hasProfileRestriction) {
                    openPreorder(point);
                } else {
                    openLocationOrder(point);
                }
                return;
            }
            case 7: {
                LocationDecision decision = (LocationDecision) value;
                cancelInfo.handleAction(decision);
                // Runs and clears the pending action after the location decision has been handled.
                Runnable runnable = pendingAction;
                if (runnable != null) {
                    runnable.run();
                    pendingAction = null;
                }
                return;
            }
            case 8: {
                PreferenceStore preferences = (PreferenceStore) this.compositeHelper.primary;
                String accepted = String.valueOf(true);
                String key = "locationPolicyAccepted";
                ProviderCache cache = preferences.backend;
                // Stores the string "true" and then pushes it to the subject registered under the
                // key, if there is one, so observers see it without reading storage again.
                cache.storage.putString(key, accepted);
                Observer observer = (Subject) cache.entries.get(key);
                if (observer != null) {
                    observer.onNext(Optional.ofNullable(accepted));
                }
                // Subscribes the permission flow only after acceptance has been stored.
                subscribeLocationPolicy();
                return;
            }
            case 9: {
                int kind = ParamDefaults.DEFAULT_KIND;
                Analytics.trackTimedEvent("Delivery_Open", new analytics.EventConsumer(10));
                // WalletFunction kind 1 supplies the Single that runWalletAction shows progress
                // for.
                runWalletAction(new WalletFunction(this, 1));
                return;
            }
            default:
                return;
        }
        // Reached only through a break, that is from ordinal 1 or from ordinal 2 without top-up
        // info.
        checkOnboarding();
    }

    // The confirm page, closed after a navigation to the pickup, refreshes the host: the order flow moves to its state.
    public final void refresh() {
        this.flowController.advanceState();
    }

    // A session reset (Session.resetSubject) drops what the screen took from the previous
    // session: the location-request latch, so the request is posted again for the new session,
    // the restricted profile and the wallet top-up info.
    public final void refreshState() {
        this.isPreorderMode = false;
        this.restrictedProfile = null;
        this.topUpInfo = null;
    }
}
