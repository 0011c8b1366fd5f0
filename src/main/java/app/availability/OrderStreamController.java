/*
 * Composes a taxi order from many reactive form-state holders and runs the driver search on the
 * result. The constructor resolves its collaborators from the session's application component.
 * start(), which may run once, seeds each holder from the optional OrderDetails and joins them in
 * two combineLatest stages with OrderStateCombiner. It then binds the result and the tips stream
 * into OrderStreamState and chains AvailabilityLoader, CreateOrderFlow and CreateOrderPresenter
 * into a replayed driver-update stream. setDriver, runInBatch, researchDrivers and
 * prepareCardTariffs act on objects that start() creates, and stop() detaches from the Route and
 * clears every subscription held in disposables.
 */
package app.availability;

import app.dispatch3.BaseFlow;

import analytics.EntryStore;
import analytics.TileCache;

import app.sync.OutboxManager;

import app.messages.OrderDetails;

import app.support.TaskStep;

import app.helper.CompositeHelper;

import app.booking2.SwitchDispatcher;

import app.eta.StateOperator;

import app.checkout.flow.ErrorReporter;
import checkout.OrderStateCombiner;
import app.checkout.flow.PickupTimeValidator;
import app.checkout.flow.TimestampNode;

import app.instrument.OrderRepository;
import app.instrument.TipsRepository;

import app.util4.CollectionUtils;
import util.DurationUtils;
import app.util4.KeyValueEntry;
import app.util4.Lazy;

import app.trip.SortKey;

import app.region.RegionObservables;

import app.route.Route;
import app.route.RoutePoint;

import app.trips.Session;

import app.injection.AppComponent;

import app.events.ItemObserver;

import app.events2.CallbackHolder;

import app.booking.DispatchConsumer;

import app.reset.SharedInstance;

import app.core2.ServiceHub;

import app.pickup.PickupWaypoint;
import app.pickup.PickupWaypointStates;

import app.screen.bindings.SubscriptionBinder;

import app.logging.Logger;

import dns.url.FallbackUrlHelper;

import ui.stops.StopStreamOps;

import createorder.CreateOrderFlow;

import app.taxi.form.FormStateHolder;
import app.taxi.form.FormStateValidator;

import eta.EtaInput;

import formatting.PaymentFormatter;

import app.cards.CardFormatter;

import holders.EtaRegistry;


import binding.BindingHolder;

import app.filter.PredicateFactory;

import checks.Checks;

import app.trips.ServiceConfig;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.functions.ObjectHelper;
import io.reactivex.rxjava3.internal.operators.observable.ObservableDistinctUntilChanged;
import io.reactivex.rxjava3.internal.operators.observable.ObservableFilter;
import io.reactivex.rxjava3.internal.operators.observable.ObservableReplay;
import io.reactivex.rxjava3.internal.operators.observable.ObservableWithLatestFrom;
import io.reactivex.rxjava3.subjects.BehaviorSubject;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.Objects;
import java.util.Optional;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class OrderStreamController {
    public final Logger logger = Logger.forClass(getClass());
    /**
     * The outbox manager from the component's network provider; start() reads its EntryStore to
     * build the driverLocation holder.
     */
    public final OutboxManager repository;
    /**
     * Built in the constructor over a ServiceHub and the IO scheduler; start() hands it to
     * CreateOrderPresenter.
     */
    public final OrderRepository scheduler;
    /**
     * Holds the subscriptions made by start() and prepareCardTariffs; stop() clears it, and
     * CompositeDisposable.clear disposes them but leaves the container usable.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Emits SharedInstance.INSTANCE once per setDriver call, after the holders are updated.
     */
    public final PublishSubject driverSelectedEvents = PublishSubject.create();
    /**
     * Emits KeyValueEntry(index, routePoint) per setDriver call; the routePoint may be null when a
     * point was removed.
     */
    public final PublishSubject driverChangedEvents = PublishSubject.create();
    /** The route's point changes again (index and point), under the name the booking screen follows them by. */
    public final PublishSubject events = this.driverChangedEvents;
    /** The route's point changes again, under the name the stops list follows them by. */
    public final PublishSubject changes = this.driverChangedEvents;
    public long lastUpdateTime = CollectionUtils.now();
    /** The time zone offset (ms) the scheduled time was last set under; OrderScreen shifts it when the zone changes. */
    public long timezoneOffset = CollectionUtils.currentTimezoneOffset();
    /**
     * The same Session object as dependencies; both are assigned from the constructor's one
     * argument.
     */
    public final Session appComponent;
    /**
     * The route whose listeners list holds this controller from start() until stop(), and whose
     * points seed the pickup and destination holders.
     */
    public final Route driverPool;
    public final Session dependencies;
    /**
     * A Lazy over OrderStreamSupplier(this, 0); stateProvider refers to the same instance.
     */
    public final Lazy retryHandler;
    public final BindingHolder locationProvider;
    /**
     * Its loadTips() stream becomes OrderStreamState's dataStream in start().
     */
    public final TipsRepository sessionProvider;
    /**
     * Holds route point 0 (the pickup); null until start(), so setDriver fails before then.
     */
    public PickupWaypointStates selectedDrivers;
    /**
     * Holds route points 1 and on as a list at positions index - 1; start() seeds it with one
     * EMPTY entry.
     */
    public FormStateValidator driverList;
    public CreateOrderPresenter batchSearch;
    public Observable driversObservable;
    /**
     * Set by start() and never reset, not even by stop(), so a stopped controller cannot be
     * started again.
     */
    public boolean started;
    /**
     * An Optional holder; start() sets it empty and stop() empties it again.
     */
    public FormStateValidator highlightedDriver;
    public AvailabilityLoader searchRequest;
    public AvailabilityLoader driverSearchCoordinator;
    public TimestampNode timeSlotState;
    /**
     * The CreateOrderFlow made in start(); runInBatch and researchDrivers test it with instanceof,
     * which is false while it is still null.
     */
    public CreateOrderFlow searchBatchController;
    public FormStateValidator paymentInfo;
    public FormStateValidator extraServices;
    public FormStateValidator scheduledTime;
    public TimestampNode ordersStream;
    public FormStateValidator etaInput;
    public FormStateValidator driverIds;
    public FormStateValidator driverLocation;
    public FormStateValidator vehicleTypes;
    public FormStateValidator passengerCount;
    public FormStateValidator pickupNote;
    public FormStateValidator filters;
    /**
     * The OrderStreamState built and bound in start().
     */
    public OrderStreamState orderState;
    /**
     * The order as composed now (the latest OrderDetails of the combined order stream), as the
     * booking screen confirms it; null until the stream first emits after start().
     */
    public FormStateHolder orderDetails;
    /**
     * The ErrorReporter that every holder made in start() is created on; each start() makes a new
     * one, and statusStream is an alias for it.
     */
    public ErrorReporter orderStreamSource;
    /** The trip estimates (the latest ETA per key); the order screen redraws its service classes on their changes. */
    public final EtaRegistry tripInfo = new EtaRegistry();
    /** The tariffs of the passenger's enabled cards, as the order screen limits a card order to them; empty until set. */
    public FormStateValidator cardTariffIds;
    /** Whether a change of the card tariffs already searches drivers again. */
    public boolean cardTariffsPrepared;
    /** The order stream's states (its source, whose updates are the sets of state tags), as the booking screen follows them. */
    public ErrorReporter statusStream;
    /** The price estimator stream again (retryHandler), under the name the booking screen reads it by. */
    public final Lazy stateProvider;
    /** The driver search with its ETAs (the create-order flow), whose results tell the booking screen a fresh cost arrived. */
    public BaseFlow costStream;

    /**
     * Both Session fields take the same argument. The outbox manager and IO scheduler are pulled
     * from the application component and checked with Checks.checkNotNull, so a missing one fails
     * construction here and not later in start().
     */
    public OrderStreamController(Route driverPool, Session dependencies) {
        this.appComponent = dependencies;
        this.driverPool = driverPool;
        this.retryHandler = new Lazy(new OrderStreamSupplier(this, 0));
        // An alias, so reads through stateProvider and retryHandler share one Lazy and one
        // computed value.
        this.stateProvider = this.retryHandler;
        this.dependencies = dependencies;
        AppComponent appComponent = dependencies.errorReporter;

        AppComponent component = (AppComponent) appComponent.application;

        OutboxManager repository = (OutboxManager) component.networkScheduler.get();
        Checks.checkNotNull(repository);
        this.repository = repository;

        SubscriptionBinder stateStream = (SubscriptionBinder) appComponent.searchService.get();
        this.locationProvider = new BindingHolder(stateStream);

        this.sessionProvider = appComponent.tipOptions();

        FallbackUrlHelper mapper = new FallbackUrlHelper();
        ItemObserver observer = new ItemObserver((ServiceConfig) appComponent.ioScheduler.get());
        // ServiceHub takes the mapper and observer together with the fixed first argument; it is
        // then wrapped with the IO scheduler below.
        ServiceHub batched = new ServiceHub(16, mapper, observer);

        Scheduler scheduler = component.provideIoScheduler();
        Checks.checkNotNull(scheduler);
        this.scheduler = new OrderRepository(batched, scheduler);
    }

    /**
     * Runs function with the flow's inFlight flag raised and receivedUpdate reset, then pushes one
     * search trigger if receivedUpdate was set meanwhile. Before start() the flow is null, so only
     * a warning is logged and function still runs.
     */
    public final void runInBatch(Runnable function) {
        CreateOrderFlow controller = this.searchBatchController;
        if (controller instanceof CreateOrderFlow) {
            // searches requested while the batch runs are sent once at its end
            controller.inFlight = true;
            controller.receivedUpdate = false;
            function.run();
            controller.inFlight = false;
            if (controller.receivedUpdate) {
                controller.stateSubject.onNext(SharedInstance.INSTANCE);
            }
        } else {
            logger.warn("Batch of drivers searching is not implemented");
            function.run();
        }
    }

    /**
     * Index 0 replaces the pickup; any other index edits a copy of the destination list at index -
     * 1. With destinations [A, B]: index 2 replaces B, index 3 appends, index 5 also appends (at
     * position 2), and a null routePoint at index 1 removes A. With only [A], a null routePoint at
     * index 1 replaces A with EMPTY instead, so the list never drops below one entry.
     */
    public final void setDriver(int routePointIndex, RoutePoint routePoint) {
        PickupWaypoint pickupWaypoint;
        // A null, pointless or invalid route point becomes PickupWaypoint.EMPTY; a valid one
        // stores a copy of its point and the negation of isActive().
        if (routePoint != null && routePoint.point != null && routePoint.valid) {
            pickupWaypoint = new PickupWaypoint(routePoint.point.copy(), !routePoint.isActive());
        } else {
            pickupWaypoint = PickupWaypoint.EMPTY;
        }
        if (routePointIndex == 0) {
            selectedDrivers.setValue(pickupWaypoint);
        } else {
            List destinations = (List) PaymentFormatter.valueOf(this.driverList);
            // The edits go to a fresh ArrayList, which is then set as the holder's new value, so
            // the list it held before is not mutated.
            List<PickupWaypoint> listCopy = new ArrayList(destinations);
            int index = routePointIndex - 1;
            if (index < listCopy.size()) {
                if (routePoint == null && listCopy.size() > 1) {
                    listCopy.remove(index);
                } else {
                    listCopy.set(index, pickupWaypoint);
                }
            } else {
                listCopy.add(pickupWaypoint);
            }
            driverList.setValue(listCopy);
        }
        // Both events fire only after the holder's value is set, so subscribers read the new
        // state.
        driverSelectedEvents.onNext(SharedInstance.INSTANCE);
        this.driverChangedEvents.onNext(new KeyValueEntry(routePointIndex, routePoint));
    }

    /**
     * Pushes one trigger into the CreateOrderFlow's stateSubject; before start() it only logs a
     * warning.
     */
    public final void researchDrivers() {
        // repeat the driver search
        CreateOrderFlow controller = this.searchBatchController;
        if (controller instanceof CreateOrderFlow) {
            SharedInstance payload = SharedInstance.INSTANCE;
            controller.stateSubject.onNext(payload);
        } else {
            logger.warn("Re-search drivers is not implemented");
        }
    }

    /**
     * Must run once, before any other method that touches the holders. Every holder is seeded from
     * details or given an empty default when details is null, and the two-stage order stream is
     * built, bound and subscribed. Route listening begins next, the route is replayed into the
     * holders, and the replayed driver-update stream is connected last.
     */
    public final void start(OrderDetails details) {
        // A second call fails even after stop(), since started is never cleared.
        if (this.started) {
            throw new RuntimeException("Can not start CreateOrderStream twice.");
        }
        started = true;

        this.orderStreamSource = new ErrorReporter();
        this.statusStream = this.orderStreamSource;

        // waypoint states
        this.selectedDrivers = new PickupWaypointStates(orderStreamSource);

        // route states
        FormStateValidator driverList = new FormStateValidator(orderStreamSource, 11);
        List<PickupWaypoint> list = Collections.singletonList(PickupWaypoint.EMPTY);
        // A mutable copy, so later setDriver edits can be applied to a list of the same kind.
        List initialValue = new ArrayList(list);
        driverList.setValue(initialValue);
        this.driverList = driverList;
        FormStateHolder s1 = this.selectedDrivers;
        TimestampNode timestampNode = new TimestampNode();
        // The timestamp node follows the pickup holder's values and states, reporting to the
        // shared reporter.
        timestampNode.bind(s1.valueSubject, s1.stateObservable, orderStreamSource);
        timestampNode.logger = this.appComponent.eventScheduler.getLogger();
        // The pickup lookup asks regions through the session graph's location helper (as the waypoint screen does).
        timestampNode.collaborator = ((app.geo.LocationModule) ((AppComponent) this.appComponent.eventScheduler.component).locationModule).availabilityClient();
        this.ordersStream = timestampNode;

        BehaviorSubject destinationsSubject = this.selectedDrivers.valueSubject;
        StopStreamOps comparer = new StopStreamOps(24);
        Function identity = Functions.identity();
        // Repeated pickup values that the StopStreamOps(24) comparer treats as equal are dropped
        // before combining.
        Observable destinationsStream = new ObservableDistinctUntilChanged<>(destinationsSubject, identity, comparer);
        Observable updatedStream = (Observable) timestampNode.valueStream;
        // Each new (pickup, timestamp value) pair starts a fresh inner stream through switchMap,
        // which disposes the previous inner stream, so only the latest pair's results arrive.
        this.driversObservable = Observable.combineLatest(destinationsStream, updatedStream, new StopStreamOps(25)).switchMap(new StopStreamOps(26));

        FormStateHolder s2 = this.selectedDrivers;
        AvailabilityLoader searchRequest = new AvailabilityLoader();
        Session deps = this.dependencies;
        AppComponent component = (AppComponent) deps.eventScheduler.component;
        ServiceConfig client = (ServiceConfig) component.ioScheduler.get();
        CardFormatter serviceResolver = new CardFormatter(client, 2);
        TileCache cache = (TileCache) component.translationProvider.get();
        CompositeHelper mapper = new CompositeHelper(serviceResolver, cache);
        // The search client wraps a CompositeHelper over a card-based resolver and the component's
        // TileCache.
        searchRequest.client = new CallbackHolder(mapper);
        searchRequest.filter = component.provideAuthService();
        // This loader follows the pickup holder too, like the timestamp node above.
        searchRequest.bind(s2.valueSubject, s2.stateObservable, this.orderStreamSource);
        this.searchRequest = searchRequest;

        FormStateValidator cardRequest = new FormStateValidator(orderStreamSource, 7);
        SortKey type;
        // Set only when both vehicleType and tariffType are present; otherwise the holder gets
        // Optional.empty().
        if (details != null && details.vehicleType != null && details.tariffType != null) {
            type = new SortKey(details.vehicleType, details.tariffType);
        } else {
            type = null;
        }
        cardRequest.setValue(Optional.ofNullable(type));
        this.paymentInfo = cardRequest;

        FormStateValidator orderDetailsHolder = new FormStateValidator(orderStreamSource, 4);
        List cards;
        // A details object with null paymentMethods gets a new mutable list, while no details at
        // all gets the immutable empty list.
        if (details != null) {
            cards = details.paymentMethods;
            if (cards == null) cards = new ArrayList<>();
        } else {
            cards = Collections.emptyList();
        }
        orderDetailsHolder.setValue(cards);
        this.extraServices = orderDetailsHolder;

        FormStateValidator scheduledTime = new FormStateValidator(orderStreamSource, 5);
        long time = 0;
        // Only a positive pickupTime is shifted by its timezoneOffset. Zero or less, or no
        // details, gives 0, the same value stop() resets to.
        if (details != null && details.pickupTime > 0) {
            time = DurationUtils.applyOffset(details.pickupTime, details.timezoneOffset);
        }
        scheduledTime.setValue(time);
        this.scheduledTime = scheduledTime;

        AvailabilityLoader searchRequest2 = this.searchRequest;
        // Combines the scheduled time holder with the pickup-based search loader.
        TimestampNode timestampNode2 = new TimestampNode(scheduledTime, searchRequest2, this.appComponent, orderStreamSource);
        this.timeSlotState = timestampNode2;

        FormStateValidator vehicleTypesForm = new FormStateValidator(orderStreamSource, 6);
        EtaInput vehicleTypeSnapshot;
        if (details != null) {
            // The snapshot is made whenever details exist, even when pickupTime is 0.
            vehicleTypeSnapshot = new EtaInput(details.pickupTime, details.timezoneOffset, details.timezoneId);
        } else {
            vehicleTypeSnapshot = null;
        }
        vehicleTypesForm.setValue(Optional.ofNullable(vehicleTypeSnapshot));
        ((Observable) timestampNode2.valueStream).subscribe(new DispatchConsumer(vehicleTypesForm, 29));
        this.etaInput = vehicleTypesForm;

        // order form states
        BaseFlow baseFlow = this.timeSlotState;
        PickupTimeValidator orderFormStates = new PickupTimeValidator(1);
        Observable timeValues = (Observable) baseFlow.valueStream;
        Observable valueSubject3 = vehicleTypesForm.valueSubject;
        // The time-slot values and the etaInput values are joined pairwise; the state streams are
        // joined the same way on the next line.
        Observable delayed1 = Observable.combineLatest(timeValues, valueSubject3, new StateOperator(20));
        Observable timeStates = (Observable) baseFlow.stateStream;
        Observable valueA = vehicleTypesForm.stateObservable;
        orderFormStates.bind(delayed1, Observable.combineLatest(timeStates, valueA, new StateOperator(19)), orderStreamSource);

        FormStateValidator bookedCount = new FormStateValidator(orderStreamSource, 3);
        List bookedList;
        // paymentGatewayIds seed this holder, which OrderStreamState receives in its seventh
        // (paymentStates) place.
        if (details != null && details.paymentGatewayIds != null) {
            bookedList = details.paymentGatewayIds;
        } else {
            bookedList = Collections.emptyList();
        }
        bookedCount.setValue(bookedList);
        this.vehicleTypes = bookedCount;

        // driverIds list
        FormStateValidator driverIdsPublisher = new FormStateValidator(orderStreamSource, 8);
        List driverIdsFromSave = Collections.emptyList();
        // The saved options seed the driverIds holder.
        if (details != null && details.options != null) {
            driverIdsFromSave = details.options;
        }
        driverIdsPublisher.setValue(driverIdsFromSave);
        this.driverIds = driverIdsPublisher;

        // passenger count
        FormStateValidator tagsProcessor = new FormStateValidator(orderStreamSource, 1);
        Integer val;
        // Zero or negative counts are stored as Optional.empty().
        if (details != null && details.passengersNumber > 0) {
            val = details.passengersNumber;
        } else {
            val = null;
        }
        tagsProcessor.setValue(Optional.ofNullable(val));
        this.passengerCount = tagsProcessor;

        // pickup note
        FormStateValidator tagsFormSession = new FormStateValidator(orderStreamSource, 2);
        String note = details != null ? details.notes : null;
        tagsFormSession.setValue(Optional.ofNullable(note));
        this.pickupNote = tagsFormSession;

        // driverLocation
        EntryStore entryStore = this.repository.repository;
        TaskStep byDistance = new TaskStep(24);
        // Emits the store's current entries first and then each update, each mapped through
        // TaskStep(23) and then TaskStep(24). The subscription goes into disposables, so stop()
        // ends it.
        Observable tracker = entryStore.updates.startWithItem(entryStore.entries).map(new TaskStep(23)).map(byDistance);
        FormStateValidator finalSortKeyState = new FormStateValidator(orderStreamSource, 0);
        this.disposables.add(tracker.subscribe(new DispatchConsumer(finalSortKeyState, 28)));
        this.driverLocation = finalSortKeyState;

        // filters
        FormStateValidator captor = new FormStateValidator(orderStreamSource, 10);
        List merchantIds;
        if (details != null && details.merchantIds != null) {
            merchantIds = details.merchantIds;
        } else {
            merchantIds = Collections.emptyList();
        }
        captor.setValue(merchantIds);
        this.filters = captor;

        // card tariffs
        FormStateValidator cardTariffs = new FormStateValidator(orderStreamSource, 3);
        // Starts empty and is not an input of OrderStreamState; only prepareCardTariffs reacts to
        // its changes.
        cardTariffs.setValue(Collections.emptyList());
        this.cardTariffIds = cardTariffs;

        // collect order details
        Observable tipsStream = this.sessionProvider.loadTips();

        // Positional mapping into OrderStreamState: selectedDrivers→waypointStates,
        // driverList→routeStates, passengerCount→passengerStates, paymentInfo→tripStates,
        // extraServices→orderFormStates, orderFormStates→timeValidator,
        // vehicleTypes→paymentStates, driverIds→scheduleStates, pickupNote→driverStates,
        // driverLocation→cardStates, filters→extraStates, with tipsStream as dataStream.
        OrderStreamState stateBuilder = new OrderStreamState(this.selectedDrivers, this.driverList, this.passengerCount, this.paymentInfo, this.extraServices, orderFormStates, this.vehicleTypes, this.driverIds, this.pickupNote, this.driverLocation, captor, orderStreamSource, tipsStream);

        RegionObservables waypointOriginator = stateBuilder.waypointStates;
        Observable waypointDestinations = (Observable) waypointOriginator.observeDestinations();

        RegionObservables routeOriginator = stateBuilder.routeStates;
        Observable routeDestinations = (Observable) routeOriginator.observeDestinations();

        RegionObservables passengerOriginator = stateBuilder.passengerStates;
        Observable passengerDestinations = (Observable) passengerOriginator.observeDestinations();

        RegionObservables tripOriginator = stateBuilder.tripStates;
        Observable tripDestinations = (Observable) tripOriginator.observeDestinations();

        RegionObservables orderFormOriginator = stateBuilder.orderFormStates;
        Observable orderFormDestinations = (Observable) orderFormOriginator.observeDestinations();

        RegionObservables timeOriginator = stateBuilder.timeValidator;
        Observable timeDestinations = (Observable) timeOriginator.observeDestinations();

        RegionObservables paymentOriginator = stateBuilder.paymentStates;
        Observable paymentDestinations = (Observable) paymentOriginator.observeDestinations();

        // The first stage joins the first seven holders' destination streams. combineLatest emits
        // nothing until all seven have emitted, then re-emits on any change.
        OrderStateCombiner destinationsCombiner = new OrderStateCombiner(stateBuilder);
        Objects.requireNonNull(waypointDestinations, "source1 is null");
        Objects.requireNonNull(routeDestinations, "source2 is null");
        Objects.requireNonNull(passengerDestinations, "source3 is null");
        Objects.requireNonNull(tripDestinations, "source4 is null");
        Objects.requireNonNull(orderFormDestinations, "source5 is null");
        Objects.requireNonNull(timeDestinations, "source6 is null");
        Objects.requireNonNull(paymentDestinations, "source7 is null");
        ObservableSource[] destinationSources = {waypointDestinations, routeDestinations, passengerDestinations,
                tripDestinations, orderFormDestinations, timeDestinations, paymentDestinations};
        // The cast requires OrderStateCombiner to implement Function7; otherwise a
        // ClassCastException is thrown here.
        Function destinationsFunction = Functions.toFunction((io.reactivex.rxjava3.functions.Function7) destinationsCombiner);
        int bufferSize = Flowable.bufferSize();
        Observable set1 = Observable.combineLatestArray(destinationSources, destinationsFunction, bufferSize);

        RegionObservables driverOriginator = stateBuilder.driverStates;
        Observable driverDestinations = (Observable) driverOriginator.observeDestinations();

        RegionObservables scheduleOriginator = stateBuilder.scheduleStates;
        Observable scheduleDestinations = (Observable) scheduleOriginator.observeDestinations();

        RegionObservables cardOriginator = stateBuilder.cardStates;
        Observable cardDestinations = (Observable) cardOriginator.observeDestinations();

        RegionObservables extraOriginator = stateBuilder.extraStates;
        Observable extraDestinations = (Observable) extraOriginator.observeDestinations();

        OrderStateCombiner fullCombiner = new OrderStateCombiner(stateBuilder);
        Objects.requireNonNull(set1, "source1 is null");
        Objects.requireNonNull(driverDestinations, "source2 is null");
        Objects.requireNonNull(scheduleDestinations, "source3 is null");
        Objects.requireNonNull(cardDestinations, "source4 is null");
        Objects.requireNonNull(extraDestinations, "source5 is null");
        // The second stage joins the first-stage result with the notes, options, driverLocation
        // and filters holders, then maps each result through TaskStep(25).
        Observable set2 = Observable.combineLatestArray(new ObservableSource[] {set1, driverDestinations, scheduleDestinations,
                cardDestinations, extraDestinations}, Functions.toFunction((io.reactivex.rxjava3.functions.Function5) fullCombiner), bufferSize).map(new TaskStep(25));
        TaskStep negate2 = new TaskStep(26);
        Observable dataStream = stateBuilder.dataStream;
        Objects.requireNonNull(dataStream, "other is null");
        // Each second-stage order is joined with the latest tips item by TaskStep(26).
        // withLatestFrom drops orders until the tips stream has emitted at least once.
        ObservableWithLatestFrom fullOrderDataStream = new ObservableWithLatestFrom<>(set2, negate2, dataStream);

        Observable waypointOrigins = (Observable) waypointOriginator.observeOrigins();
        Observable routeOrigins = (Observable) routeOriginator.observeOrigins();
        Observable passengerOrigins = (Observable) passengerOriginator.observeOrigins();
        Observable tripOrigins = (Observable) tripOriginator.observeOrigins();
        Observable orderFormOrigins = (Observable) orderFormOriginator.observeOrigins();
        Observable timeOrigins = (Observable) timeOriginator.observeOrigins();
        Observable paymentOrigins = (Observable) paymentOriginator.observeOrigins();
        Observable scheduleOrigins = (Observable) scheduleOriginator.observeOrigins();
        StateOperator originsCombiner = new StateOperator(22);
        Objects.requireNonNull(waypointOrigins, "source1 is null");
        Objects.requireNonNull(routeOrigins, "source2 is null");
        Objects.requireNonNull(passengerOrigins, "source3 is null");
        Objects.requireNonNull(tripOrigins, "source4 is null");
        Objects.requireNonNull(orderFormOrigins, "source5 is null");
        Objects.requireNonNull(timeOrigins, "source6 is null");
        Objects.requireNonNull(paymentOrigins, "source7 is null");
        Objects.requireNonNull(scheduleOrigins, "source8 is null");

        // Binds the tips-joined orders as the value stream and a join of all eleven holders'
        // origin streams as the state stream. That join takes eight origins in one
        // combineLatestArray and the driver, card and extra origins in an outer combineLatest.
        stateBuilder.bind(fullOrderDataStream,
                Observable.combineLatest(Observable.combineLatestArray(new ObservableSource[] {waypointOrigins, routeOrigins, passengerOrigins,
                        tripOrigins, orderFormOrigins, timeOrigins, paymentOrigins, scheduleOrigins},
                        Functions.toFunction((io.reactivex.rxjava3.functions.Function8) originsCombiner), bufferSize), driverOriginator.observeOrigins(),
                        cardOriginator.observeOrigins(), extraOriginator.observeOrigins(), new StateOperator(23)),
                stateBuilder.errorReporter);

        this.orderState = stateBuilder;

        // Kept on its own reporter, so holding the order adds no update to the order's form.
        this.orderDetails = new FormStateHolder(new ErrorReporter()) {
            @Override
            public String stateName(Object obj) {
                // This holder's state name depends only on whether an order is held.
                return obj != null ? "STATE_ORDER_DETAILS_OK" : "STATE_ORDER_DETAILS_EMPTY";
            }
        };
        // Subscribes to the second-stage stream directly, so orderDetails gets orders before the
        // tips are joined.
        this.disposables.add(set2.subscribe(this.orderDetails::setValue));

        TimestampNode flow1 = this.ordersStream;
        OrderStreamSupplier flow2 = new OrderStreamSupplier(this, 1);
        // The driver search coordinator combines the pickup timestamp node, the order state,
        // OrderStreamSupplier(this, 1) and the session storage.
        AvailabilityLoader loader = new AvailabilityLoader(flow1, stateBuilder, flow2, new PredicateFactory(19), this.dependencies.storage, this.orderStreamSource);
        this.driverSearchCoordinator = loader;

        CreateOrderFlow driverManager = new CreateOrderFlow(this.driverSearchCoordinator, this.appComponent, this.orderStreamSource);
        this.searchBatchController = driverManager;
        // The same CreateOrderFlow serves as the batch controller and as costStream.
        this.costStream = driverManager;

        FormStateValidator driverMarkers = new FormStateValidator(orderStreamSource, 9);
        driverMarkers.setValue(Optional.empty());
        this.highlightedDriver = driverMarkers;

        Route driverPool = this.driverPool;
        ((ArrayList) driverPool.listeners).add(this);

        ArrayList points = (ArrayList) driverPool.points;
        // The current route points are copied into the holders in index order, so index 0 fills
        // the pickup and the rest fill the destination list.
        for (int i = 0, size = points.size(); i < size; i++) {
            setDriver(i, driverPool.getPoint(i));
        }

        if (details != null) {
            for (int i = 0; i < details.getWaypointCount(); i++) {
                RoutePoint newPoint = driverPool.wrapPoint(details.getWaypoint(i));
                // points.size() is read again on each pass. With a 2-point route and 3 saved
                // waypoints, points 0 and 1 are replaced and the third is added.
                if (i < points.size()) {
                    driverPool.replacePoint(i, newPoint);
                } else {
                    driverPool.add(newPoint);
                }
            }
        }

        CreateOrderFlow batchLoader = this.searchBatchController;

        FormStateValidator controller = this.highlightedDriver;

        OrderRepository service = this.scheduler;

        Session session = this.dependencies;

        CreateOrderPresenter driverListPresenter = new CreateOrderPresenter(batchLoader, controller, service, session, orderStreamSource);
        this.batchSearch = driverListPresenter;

        Observable driverListUpdates = (Observable) this.batchSearch.stateStream;

        BehaviorSubject selectedDriver = (BehaviorSubject) this.orderStreamSource.stateSubject;

        // Gives the BehaviorSubject a current value, so combineLatest below can emit as soon as
        // the presenter's state stream does.
        selectedDriver.onNext(SharedInstance.INSTANCE);

        Observable updatedDriverStream = Observable.combineLatest(driverListUpdates, selectedDriver, new StateOperator(24));

        // Updates are filtered by SwitchDispatcher(…, 13) and each one that passes is handed to
        // DispatchConsumer(…, 21).
        updatedDriverStream = new ObservableFilter(updatedDriverStream, new SwitchDispatcher(orderStreamSource, 13))
                .doOnNext(new DispatchConsumer(orderStreamSource, 21));

        ObjectHelper.verifyPositive(1, "bufferSize");

        // Replays the last update to each new subscriber, connecting upstream on the first
        // subscriber and disconnecting when the count drops back to zero.
        this.orderStreamSource.lastDriverUpdate = ObservableReplay.create(updatedDriverStream, 1, false).refCount(1);
        // The stream, updates and lastDriverUpdate names all refer to one shared replayed stream.
        this.orderStreamSource.stream = this.orderStreamSource.updates = this.orderStreamSource.lastDriverUpdate;

        // This controller's own subscription keeps the replay connected until stop() clears
        // disposables.
        Disposable selectedSubscription = ((Observable) this.orderStreamSource.lastDriverUpdate).subscribe(new DispatchConsumer(this, 24));
        this.disposables.add(selectedSubscription);
    }

    /**
     * Does nothing unless start() ran. The holders are reset after disposables is cleared, so this
     * controller's own subscriptions do not see those resets.
     */
    public final void stop() {
        if (started) {
            Route search = this.driverPool;
            ((ArrayList) search.listeners).remove(this);
            disposables.clear();

            this.selectedDrivers.setValue(PickupWaypoint.EMPTY);
            this.scheduledTime.setValue(0L);
            this.highlightedDriver.setValue(Optional.empty());
        }
    }

    /**
     * Sets the card tariff list up before its first value: from then on each change of the card
     * tariffs searches drivers again, so the offers follow the tariffs the order is limited to.
     */
    public final void prepareCardTariffs() {
        // The flag stays set after stop(), so a later call will not subscribe again.
        if (cardTariffsPrepared) {
            return;
        }
        cardTariffsPrepared = true;
        // Needs start() to have run, since cardTariffIds is null before. skip(1) ignores the first
        // item the subject delivers, so only later tariff changes trigger researchDrivers().
        disposables.add(cardTariffIds.valueSubject.skip(1).subscribe(tariffs -> researchDrivers()));
    }
}
