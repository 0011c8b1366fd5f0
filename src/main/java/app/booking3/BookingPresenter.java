/*
 * Drives the booking confirmation screen. The constructor reads the route, pre-order flag, stop
 * and order ids, tariffs and the union of their working zones from an order stream controller.
 * bindComponent fills the view texts and stores collaborators from the app component. onStart
 * subscribes to the controller's cost, state, status, pickup-selection, region and batch streams,
 * adds those subscriptions to the screen's composite disposable, and posts screen states through
 * setState. onAction dispatches user events by their kind. updateConfirmState combines the
 * validity flags and step states to allow or forbid confirmation, and confirmBooking records
 * analytics and then chains the prepare and confirm completables.
 */
package app.booking3;

import app.session2.DismissHandler;
import analytics2.Analytics;
import app.availability.OrderStreamController;
import app.cards.CardFormatter;
import app.checkout.CancelInfo;
import app.checkout.CallbackAdapter;
import app.checkout.ValueSupplier;
import checks.Checks;
import app.rx.DisposableUtils;
import app.filter.DistanceComparator;
import confirm.ConfirmFlow;
import app.booking.DispatchConsumer;
import app.notify.ViewContext;
import app.sdk.util.TaskConverter;
import jalrinia.TimeConverter;
import app.core2.ComponentFactory;
import app.core2.ServiceHub;
import app.dispatch5.DispatchingConsumer;
import app.route.estimate.RouteEstimate;
import app.route.estimate.RouteEstimator;
import eta.EtaInput;
import app.events2.CallbackHolder;
import app.factory.CheckoutInteractor;
import app.factory.ReceiverFactory;
import app.factory.AccountScreenRouter;
import app.factory.TripScreenRouter;
import dns.url.FallbackUrlHelper;
import filters.RegionFilter;
import app.order.flow.NavigationAction;
import app.order.flow.OrderScreen;
import app.taxi.form.FormStateValidator;
import order.create.CombinedStateSupplier;
import order.create.CreateOrderAction;
import order.create.CreateOrderCallbackConsumer;
import order.create.CreateOrderEventConsumer;
import order.create.PickupStepFunction;
import app.injection.AppComponent;
import app.loading.ItemLoader;
import app.session3.LocationProcessor;
import app.messages.BrandConfig;
import app.messages.OrderDetails;
import app.messages.Tariff;
import app.payment3.Address2;
import app.payment3.LocalizedString;
import app.payment3.Money;
import app.payment3.Point2;
import app.payment3.StopPoint;
import app.payment3.Waypoint;
import app.payment3.WaypointType;
import app.eta.StateOperator;
import app.booking2.PairCombiner2;
import app.orderview.OrderScreenPresenter;
import orderview.OrderScreenView;
import app.analytics.params.OrderParams;
import formatting.PaymentFormatter;
import location.permission.LocationDecision;
import app.map.style.PickupLocationPresenter;
import predicates.IndexPredicate;
import app.presenter.state.OrderCreationState;
import state.OrderCreationUpdate;
import app.presenter.state.TariffInfo;
import app.provider.DataProvider;
import app.region.RegionInfoContainer;
import app.instrument.AddressFormatter;
import app.instrument.OrderRepository;
import repository.OrderStore;
import app.route.Route;
import app.route.RoutePoint;
import routing.AppRouter;
import app.screen3.PickupEvent;
import app.screen3.PickupEventMessage;
import selection.TariffSelection;
import app.helper.AppServices;
import strings.OrderStrings;
import app.sync.ActionHolder;
import tariff.TariffBuilder;
import app.location2.TaskAction;
import texts.CommonStrings;
import app.observers.TransitionType;
import app.trips.Order;
import app.trips.Session;
import app.util4.CollectionUtils;
import app.util4.GeoMath;
import app.util4.KeyValueEntry;
import app.wiring.EnumValueBase;
import app.wiring.ServiceDependencies;
import com.google.android.gms.internal.measurement.R1_2;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction;
import io.reactivex.rxjava3.internal.operators.maybe.MaybeEmpty;
import io.reactivex.rxjava3.internal.operators.mixed.ObservableSwitchMapCompletable;
import io.reactivex.rxjava3.internal.operators.observable.ObservableDefer;
import io.reactivex.rxjava3.internal.operators.observable.ObservableDistinctUntilChanged;
import io.reactivex.rxjava3.internal.operators.observable.ObservableFilter;
import io.reactivex.rxjava3.internal.operators.observable.ObservableFlatMapMaybe;
import io.reactivex.rxjava3.subjects.BehaviorSubject;
import io.reactivex.rxjava3.subjects.MaybeSubject;
import java.util.Objects;
import java.util.Optional;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;





public final class BookingPresenter extends OrderScreen {
    /**
     * Computed once in the constructor from the controller, and also passed to
     * CombinedStateSupplier in onStart.
     */
    public final boolean preOrder;
    public final List orderIds;
    public final Route route;
    public final CancelInfo cancelInfo;
    public DataProvider dataProvider;
    public R1_2 measurement;
    public final HashSet stopIds;
    public final ChildShowTransaction clientFactory;
    public final OrderStreamController streamController;
    public final CallbackHolder callbackHolder = new CallbackHolder(this);
    /**
     * These four flags are combined in updateConfirmState. The first three start true and
     * termsAccepted starts false, so confirmation is not allowed until termsAccepted becomes true.
     */
    public boolean pickupValid = true;
    public boolean dropoffValid = true;
    public boolean priceOk = true;
    /**
     * When true, the next confirmBooking clears it and asks the controller to research drivers
     * before the confirm chain runs.
     */
    public boolean confirmPending;
    public boolean termsAccepted = false;
    public CheckoutInteractor checkoutInteractor;
    /**
     * A non-null value makes forward transitions use TO_BOTTOM instead of LEFT_TO_RIGHT (see
     * getTransitionType).
     */
    public Order pendingTerms;
    /**
     * busySubject starts false and idleSubject starts true, so CombinedStateSupplier in onStart
     * sees a defined value from each before anything is emitted.
     */
    public final BehaviorSubject busySubject = BehaviorSubject.createDefault(Boolean.FALSE);
    public final BehaviorSubject idleSubject = BehaviorSubject.createDefault(Boolean.TRUE);
    public final PickupLocationPresenter pickupPresenter;
    public final boolean showCostEstimation;
    /**
     * The estimate for the currently selected payment method, set by onPriceUpdate. Its price, or
     * null when there is no estimate, goes into the "Booking confirmed" analytics event.
     */
    public RouteEstimate estimate = null;
    /**
     * Run at most once: the location-decision event (kind 8) runs it and then sets it to null.
     */
    public Runnable pendingAction;

    public CardFormatter cardFormatter;
    /**
     * String step states checked by updateConfirmState for one pickup-OK and one dropoff-OK entry.
     */
    public Set stepStates;
    /**
     * The tariffs the order could be placed with when the screen opened, and the working zones
     * they cover; a moved pickup is checked against both (CreateOrderCompletableFunction).
     */
    public final List tariffs;
    /**
     * The union of every tariff's working zone ids, built in the constructor.
     */
    public final Set workingZoneIds;
    public boolean tariffsUnchanged = true;
    public boolean zonesUnchanged = true;
    /** Each pickup's region check posts here whether the region still takes the booking. */
    public final BehaviorSubject regionSupported = BehaviorSubject.createDefault(Boolean.TRUE);

    /**
     * All route and tariff data is read from the controller here, once. The later stream
     * subscriptions are only set up in onStart.
     */
    public BookingPresenter(ChildShowTransaction availabilityClientFactory, ViewContext viewContext, OrderStreamController orderStreamController) {
        super(viewContext);
        this.clientFactory = availabilityClientFactory;
        this.streamController = orderStreamController;
        Session session = getSession();
        LocationProcessor locationProcessor = this.processor;
        this.eventFactory = new PairCombiner2(2);
        this.cancelInfo = new CancelInfo(locationProcessor.getPreferences(), locationProcessor.getApiClient(), locationProcessor.getLocationProvider());
        this.route = orderStreamController.driverPool;
        this.preOrder = TimeConverter.isPreOrder(orderStreamController);
        this.stopIds = TimeConverter.collectStopIds(orderStreamController);
        this.orderIds = TimeConverter.collectOrderIds(orderStreamController);
        this.tariffs = TimeConverter.extractTariffs(orderStreamController);
        // Tariffs with a null zone list add nothing, and duplicate ids collapse in the set. For
        // example, tariffs with zones [1, 2] and [2, 3] give {1, 2, 3}.
        HashSet zoneIds = new HashSet();
        for (Object tariff : this.tariffs) {
            List ids = ((Tariff) tariff).workingZoneIds;
            if (ids != null) {
                zoneIds.addAll(ids);
            }
        }
        this.workingZoneIds = zoneIds;
        this.pickupPresenter = new PickupLocationPresenter(new CreateOrderCallbackConsumer(this, 0));
        // A null flag counts as false, so the cost is shown only when the brand config explicitly
        // sets it to true.
        Boolean bool = ((BrandConfig) session.pendingMsg).confirmBookingShowCostEstimation;
        this.showCostEstimation = bool != null && bool.booleanValue();
    }

    /**
     * Sends "Booking confirmed" with the order details, whether a pickup time is set, the first
     * waypoint's address, the estimated price and the region info. It then optionally re-searches
     * drivers and starts the confirm chain.
     */
    public final void confirmBooking() {
        OrderStreamController orderStreamController = this.streamController;
        OrderDetails orderDetails = (OrderDetails) PaymentFormatter.unwrap(orderStreamController.orderDetails);
        RegionInfoContainer regionInfoContainer = (RegionInfoContainer) DisposableUtils.requireValue(orderStreamController.driversObservable);
        RouteEstimate result = this.estimate;
        Money price = result != null ? result.price : null;
        // A pickup time of zero or less is recorded as no scheduled pickup time.
        boolean hasPickupTime = orderDetails.pickupTime > 0L;
        Waypoint waypoint = orderDetails.getWaypoint(0);
        Address2 address = waypoint != null ? waypoint.address : null;
        Analytics.trackEvent("Booking confirmed", new OrderParams(orderDetails, hasPickupTime, address, price, regionInfoContainer));
        // The flag is cleared before researchDrivers, so a repeated confirm does not trigger
        // another research.
        if (this.confirmPending) {
            this.confirmPending = false;
            orderStreamController.researchDrivers();
        }
        // onErrorComplete with PickupStepFunction kind 3 as a predicate turns matching prepare
        // errors into completion, so confirm still runs. Other prepare errors skip confirm and
        // reach consumer 13. Confirm errors pass through consumer 12 first, and success runs
        // CreateOrderAction.
        this.disposables.addAll(ConfirmFlow.prepare(orderStreamController).onErrorComplete(new PickupStepFunction(this, 3)).andThen(ConfirmFlow.confirm(orderStreamController).doOnError(new CreateOrderEventConsumer(this, 12))).subscribe(new CreateOrderAction(this, 0), new CreateOrderEventConsumer(this, 13)));
    }

    /**
     * Back navigation always slides left to right. Otherwise a pending terms order slides to the
     * bottom, and everything else also slides left to right.
     */
    @Override
    public final TransitionType getTransitionType() {
        NavigationAction navigationAction = this.navAction;
        NavigationAction navigationAction2 = NavigationAction.BACK;
        TransitionType transitionType = TransitionType.LEFT_TO_RIGHT;
        if (navigationAction == navigationAction2) {
            return transitionType;
        }
        if (this.pendingTerms != null) {
            return TransitionType.TO_BOTTOM;
        }
        return transitionType;
    }

    /**
     * The ordinal of the event kind picks the branch. Only kinds 0 and 5 break out of the switch
     * and reach goBack below; every other branch returns, and unknown kinds are ignored.
     */
    @Override
    public final void onAction(EnumValueBase enumValueBase) {
        PickupEventMessage pickupEventMessage = (PickupEventMessage) enumValueBase;
        int ordinal = ((PickupEvent) pickupEventMessage.kind).ordinal();
        CallbackHolder callbackHolder = this.callbackHolder;
        CompositeDisposable compositeDisposable = this.disposables;
        OrderStreamController orderStreamController = this.streamController;
        Object value = pickupEventMessage.value;
        switch (ordinal) {
            case 0:
                Analytics.trackBare("Order_Back");
                break;
            case 1: {
                CheckoutInteractor checkoutInteractor = this.checkoutInteractor;
                // Starts the checkout flow with a receiver bound to the controller. The
                // subscription is kept in the screen's disposables.
                compositeDisposable.addAll(checkoutInteractor.launch(this, new ReceiverFactory(checkoutInteractor, orderStreamController, 0), new TripScreenRouter(checkoutInteractor, 4)).subscribe());
                return;
            }
            case 2: {
                // Narrows the region's cached stop set with a RegionFilter built from the current
                // stop ids. If any stops remain, the user is asked to pick one; if none remain,
                // booking is confirmed directly.
                HashSet hashSetCollectStopIds = TimeConverter.collectStopIds(orderStreamController);
                RegionInfoContainer regionInfoContainer = (RegionInfoContainer) DisposableUtils.requireValue(orderStreamController.driversObservable);
                regionInfoContainer.cachedSet = (Set) CollectionUtils.updateSet(regionInfoContainer.cachedSet, new RegionFilter(19, regionInfoContainer, hashSetCollectStopIds));
                if (CollectionUtils.isNotEmpty(regionInfoContainer.cachedSet)) {
                    BookingPresenter bookingPresenter = (BookingPresenter) callbackHolder.delegate;
                    Point2 point2 = TimeConverter.resolvePickup(bookingPresenter.streamController).point;
                    ArrayList arrayList = new ArrayList(regionInfoContainer.cachedSet);
                    // Candidates are ordered by the comparator's distance from the current pickup
                    // point before being shown for selection.
                    arrayList.sort(new DistanceComparator(point2, 1));
                    bookingPresenter.setState(OrderCreationState.REQUEST_SELECT_STOP_POINT, arrayList);
                    return;
                } else {
                    confirmBooking();
                    return;
                }
            }
            case 3:
                Analytics.trackBare("Order_Cancel_Creation");
                trackAction(true, "cancelRequestingDriver");
                setState(OrderCreationState.SHOW_ORDER_CANCEL_CONFIRMATION, null);
                return;
            case 4:
                // Starts listening to status updates and resets the driver highlight to false.
                compositeDisposable.addAll(((Observable) orderStreamController.statusStream.updates).subscribe(new CreateOrderCallbackConsumer(this)));
                orderStreamController.highlightedDriver.update(Optional.of(Boolean.FALSE));
                return;
            case 5:
                // Setting BACK before goBack makes getTransitionType return LEFT_TO_RIGHT for this
                // exit.
                this.navAction = NavigationAction.BACK;
                break;
            case 6: {
                // Collects the controller's tariffs and feeds each into a TariffBuilder when the
                // list is not empty. The checkout launch then uses a TariffSelection over the same
                // list.
                LinkedList linkedListCollectTariffs = TimeConverter.collectTariffs(orderStreamController);
                TariffBuilder tariffBuilder = new TariffBuilder();
                if (CollectionUtils.isNotEmpty(linkedListCollectTariffs)) {
                    Iterator it = linkedListCollectTariffs.iterator();
                    while (it.hasNext()) {
                        tariffBuilder.add((Tariff) it.next());
                    }
                }
                TariffSelection tariffSelection = new TariffSelection(orderStreamController, linkedListCollectTariffs);
                CheckoutInteractor checkoutInteractor2 = this.checkoutInteractor;
                FormStateValidator formStateValidator = orderStreamController.scheduledTime;
                // scheduledTime must be non-null here; requireNonNull throws NullPointerException
                // before the checkout flow is launched.
                Objects.requireNonNull(formStateValidator);
                DispatchingConsumer dispatchingConsumer = new DispatchingConsumer(formStateValidator, 28);
                compositeDisposable.addAll(checkoutInteractor2.launch(this, new ValueSupplier(checkoutInteractor2, tariffSelection, dispatchingConsumer, 4), new AccountScreenRouter(checkoutInteractor2, 4)).subscribe());
                return;
            }
            case 7: {
                // The boolean picks the time slot: true takes index 1 and false takes index 0. The
                // slot list therefore needs two entries when true is passed, and the chosen slot
                // becomes the ETA input before confirming.
                int i3 = ((Boolean) value).booleanValue() ? 1 : 0;
                List list = (List) ((Optional) PaymentFormatter.unwrap(orderStreamController.timeSlotState)).get();
                orderStreamController.etaInput.update(Optional.of((EtaInput) list.get(i3)));
                confirmBooking();
                return;
            }
            case 8: {
                // The location decision goes to cancelInfo first, and only then does any pending
                // action run, once.
                this.cancelInfo.handleAction((LocationDecision) value);
                Runnable runnable = this.pendingAction;
                if (runnable != null) {
                    runnable.run();
                    this.pendingAction = null;
                }
                return;
            }
            case 9: {
                // The chosen stop point becomes an address waypoint named with its localized name.
                // It replaces route point 0, the pickup, and the state is refreshed.
                StopPoint stopPoint = (StopPoint) value;
                Point2 point22 = stopPoint.point;
                LocalizedString localizedString = stopPoint.name;
                BookingPresenter bookingPresenter2 = (BookingPresenter) callbackHolder.delegate;
                String strFormat = bookingPresenter2.getSession().messageFilter.pickLocalizedName(localizedString);
                Waypoint waypoint = new Waypoint(WaypointType.ADDRESS_POINT);
                // The waypoint location is built from the stop point with 0.0f as the extra
                // GeoMath argument.
                waypoint.location = GeoMath.newPoint(point22, 0.0f);
                waypoint.displayName = strFormat;
                waypoint.passengerDisplayName = strFormat;
                Route route = bookingPresenter2.route;
                route.insertOrReplace(0, route.wrapPoint(waypoint));
                callbackHolder.refreshState();
                return;
            }
            case 10: {
                // Resets the driver highlight, then runs the dismiss handler and the task action
                // one after the other, because andThen starts the second only after the first
                // completes.
                Analytics.trackBare("DEV_Order_Update_Price");
                orderStreamController.highlightedDriver.update(Optional.of(Boolean.FALSE));
                OrderRepository orderRepository = orderStreamController.scheduler;
                FallbackUrlHelper fallbackUrlHelper = (FallbackUrlHelper) ((ServiceHub) orderRepository.source).urlHelper;
                Completable completable = new CompletableFromAction(new DismissHandler(fallbackUrlHelper, 3));
                TaskAction taskAction = new TaskAction(orderRepository, 3);
                compositeDisposable.addAll(completable.andThen(new CompletableFromAction(taskAction)).subscribe());
                return;
            }
            default:
                return;
        }
        goBack();
    }

    /**
     * Builds the order screen presenter from the parent component's service dependencies and fills
     * its header, titles and labels with localized strings. It then stores the collaborators this
     * presenter uses; each checkNotNull stops binding on a missing dependency.
     */
    @Override
    public final void bindComponent(AppComponent appComponent) {
        AppComponent parent = (AppComponent) appComponent.parent;
        ServiceDependencies screenComponent = parent.serviceDependencies();
        Checks.checkNotNull(screenComponent);
        OrderScreenPresenter orderScreenPresenter = new OrderScreenPresenter(screenComponent, 0);
        OrderStrings orderStrings = orderScreenPresenter.localization.orderStrings();
        CommonStrings commonStrings = orderScreenPresenter.commonStrings();
        OrderScreenView view = (OrderScreenView) orderScreenPresenter.view;
        // The header shows a left-arrow icon, and the sub-header and hint are disabled for this
        // screen.
        view.header.setValue(orderScreenPresenter.icons.resolveIcon("ARROW_LEFT"));
        view.header.setText(orderStrings.headerTitle());
        view.subHeader.setEnabled(false);
        view.hint.setEnabled(false);
        String title = commonStrings.title();
        view.title.setText(title);
        view.subtitle.setText(commonStrings.subtitle());
        view.primaryLabel.setValue(commonStrings.primaryLabel());
        view.secondaryLabel.setValue(commonStrings.secondaryLabel());
        view.footerLabel.setValue(orderStrings.footerLabel());
        ((app.orderview.ControllerState) view).pickupDetailsButton.setText(orderScreenPresenter.strings().pickupDetailsTitle());
        // The order store and address formatter are injected into the view presenter before it is
        // assigned to this.presenter.
        orderScreenPresenter.orderStore = (OrderStore) appComponent.orderStoreProvider.get();
        orderScreenPresenter.addressFormatter = (AddressFormatter) appComponent.addressFormatterProvider.get();
        this.presenter = orderScreenPresenter;
        AppRouter appRouter = (AppRouter) appComponent.routerProvider.get();
        this.dataProvider = appComponent.provideRegionResolver();
        this.measurement = ((AppServices) appComponent.mainComponent).measurement();
        ActionHolder actionHolder = ((AppComponent) appComponent.parent).actionHolder();
        Checks.checkNotNull(actionHolder);
        this.cardFormatter = new CardFormatter(actionHolder, 4);
        Checks.checkNotNull(parent.preferences());
        CheckoutInteractor checkoutInteractor = ((ComponentFactory) appComponent.coreModule).checkoutInteractor();
        Checks.checkNotNull(checkoutInteractor);
        this.checkoutInteractor = checkoutInteractor;
    }

    /**
     * Does nothing when cost estimation is off. An empty estimator clears the shown cost.
     * Otherwise the cost is estimated for every payment method using the chosen extra services,
     * and the result for the selected method is kept.
     */
    public final void onPriceUpdate(Optional optional) {
        if (this.showCostEstimation) {
            if (!optional.isPresent()) {
                setState(OrderCreationState.SHOW_COST, null);
                return;
            }
            HashMap hashMapEstimateAll = ((RouteEstimator) optional.get()).estimateAll(TaskConverter.INSTANCE.toHashSet((List) PaymentFormatter.unwrap(this.streamController.extraServices)));
            Optional optional2 = (Optional) PaymentFormatter.unwrap(this.streamController.paymentInfo);
            // With no payment method selected, the method returns here, leaving the previous
            // estimate and shown cost as they were.
            if (!optional2.isPresent()) {
                return;
            }
            // A payment method that is missing from the map gives a null result, and no cost is
            // shown for it then.
            RouteEstimate result = (RouteEstimate) hashMapEstimateAll.get(optional2.get());
            this.estimate = result;
            setState(OrderCreationState.SHOW_COST, result != null ? new TariffInfo(result.estimateType, result.price) : null);
        }
    }

    /**
     * Confirmation is allowed only when stepStates contains one pickup-OK state and one dropoff-OK
     * state and all four flags are true. For example, {STATE_PICKUP_WAYPOINT_OK,
     * STATE_DROPOFF_WAYPOINTS_OK_EMPTY} with every flag true gives true; the same states with
     * termsAccepted false give false.
     */
    public final void updateConfirmState() {
        List listAsList = Arrays.asList(new String[]{"STATE_PICKUP_WAYPOINT_OK", "STATE_PICKUP_WAYPOINT_OK_WITHOUT_ADDRESS"});
        List listAsList2 = Arrays.asList(new String[]{"STATE_DROPOFF_WAYPOINTS_OK", "STATE_DROPOFF_WAYPOINTS_OK_EMPTY", "STATE_DROPOFF_WAYPOINTS_OK_WITHOUT_ADDRESS"});
        setState(OrderCreationState.ALLOW_CONFIRM, Boolean.valueOf(CollectionUtils.containsAny(this.stepStates, listAsList) && CollectionUtils.containsAny(this.stepStates, listAsList2) && this.pickupValid && this.dropoffValid && this.priceOk && this.termsAccepted));
    }

    @Override
    public final void onStart() {
        super.onStart();
        Session session = getSession();
        addListener(new CallbackAdapter(this, 4));
        Route route = this.route;
        PickupLocationPresenter pickupLocationPresenter = this.pickupPresenter;
        // The page's map, once ready, goes to its map presenter (the camera the pickup moves).
        ((app.maps.marker.RouteListener) this.presenter.viewBinder.attachedView).withMap(pickupLocationPresenter.markerCollection::setValue);
        // Points the pickup presenter at the current first route point before any selection events
        // arrive.
        pickupLocationPresenter.onLocationChanged(route.getPoint(0).point);
        BrandConfig brandConfig = (BrandConfig) getSession().pendingMsg;
        // True when the brand config hides the ETA; it is passed to CombinedStateSupplier below.
        boolean z = !brandConfig.confirmBookingShowETA;
        Boolean boolValueOf = brandConfig.confirmBookingShowTollRoad;
        // The toll-road flag is posted as it is, so it may be null when the brand config leaves it
        // unset.
        postAction(new OrderCreationUpdate(OrderCreationState.NOTIFY_TOLLS_NOT_INCLUDED, boolValueOf));
        OrderStreamController orderStreamController = this.streamController;
        ((Optional) PaymentFormatter.unwrap(orderStreamController.paymentInfo)).ifPresent(new CreateOrderCallbackConsumer(this, 1));
        Disposable disposable = ((Observable) orderStreamController.costStream.observable).subscribe(new CreateOrderEventConsumer(this, 4));
        Disposable disposable1 = ((Observable) orderStreamController.stateProvider.get()).doOnNext(new CreateOrderEventConsumer(this, 7)).subscribe(new CreateOrderEventConsumer(this, 8));
        Disposable disposable2 = ((Observable) orderStreamController.statusStream.updates).doOnNext(new CreateOrderEventConsumer(this, 9)).subscribe(new CreateOrderEventConsumer(this, 10));
        Function identity = Functions.identity();
        // Pickup selections are deduplicated with IndexPredicate as the comparer, mapped, and
        // passed to consumer 11 as a side effect.
        Observable selection = new ObservableDistinctUntilChanged(pickupLocationPresenter.selectionSubject, identity, new IndexPredicate(29)).map(new StateOperator(10)).doOnNext(new CreateOrderEventConsumer(this, 11));
        // switchMapCompletable disposes the previous pickup step's completable when a new
        // selection arrives, so only the latest selection's step keeps running.
        Disposable disposable3 = new ObservableSwitchMapCompletable(selection, new PickupStepFunction(this, 2), false).subscribe();
        ObservableFilter filter = new ObservableFilter(orderStreamController.events, new StateOperator(12));
        // The current first route point is emitted first as entry 0, followed by the filtered
        // controller events. Consumer 0 therefore handles the starting pickup before any later
        // change.
        Disposable disposable4 = Observable.concat(Observable.just(new KeyValueEntry(Integer.valueOf(0), route.getPoint(0))), filter).subscribe(new CreateOrderEventConsumer(this, 0));
        // Rejections are flat-mapped with unbounded concurrency, so no inner stream waits for
        // another to finish.
        Observable rejected = session.rejectedSubject.flatMap(new PickupStepFunction(this, 0), Integer.MAX_VALUE);
        Disposable disposable5 = new ObservableFilter(rejected, new StateOperator(7)).subscribe(new CreateOrderEventConsumer(this, 1));
        Observable active = Observable.merge(new ObservableFilter(session.activeSubject, new StateOperator(8)), session.idleSubject);
        Disposable disposable6 = new ObservableFilter(active, new PickupStepFunction(this, 1)).subscribe(new CreateOrderEventConsumer(this, 2));
        Disposable disposable7 = ((ActionHolder) this.cardFormatter.holder).settingsHolder.getStateSubject().subscribe(new DispatchConsumer(pickupLocationPresenter, 16));
        // The combined loading, busy, idle, ETA and pre-order state is built lazily and only
        // forwarded when it changes.
        Disposable disposable8 = new ObservableDefer(new CombinedStateSupplier(pickupLocationPresenter.loadingSubject, orderStreamController, this.busySubject, z, this.idleSubject, this.preOrder)).distinctUntilChanged(identity).subscribe(new CreateOrderEventConsumer(this, 3));
        Observable batch = (Observable) orderStreamController.batchSearch.valueStream;
        // Every subscription made in onStart is added to the same composite disposable together
        // with the batch-search stream.
        this.disposables.addAll(disposable, disposable1, disposable2, disposable3, disposable4, disposable5, disposable6, disposable7, disposable8, new ObservableFlatMapMaybe(batch, new StateOperator(9), false).subscribe(new CreateOrderEventConsumer(this, 6)));
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Detaching the pickup presenter comes first; the route address refresh and host handling
        // follow.
        this.pickupPresenter.onDetach();
        Route route2 = this.route;
        if (route2.closed) {
            // Clearing closed before the loop makes the check inside it use the item loader rather
            // than the empty Maybe.
            route2.closed = false;
            int count = ((ArrayList) route2.points).size();
            for (int i2 = 0; i2 < count; i2++) {
                RoutePoint point2 = route2.getPoint(i2);
                Waypoint waypoint = point2.point;
                WaypointType type = waypoint != null ? waypoint.type : null;
                // waypoints picked on the map or from the location get their address looked up again
                if (type == WaypointType.POINT_ON_MAP || type == WaypointType.LOCATION) {
                    Point2 latLng = GeoMath.toLatLng(point2.getPayload());
                    // The address is looked up again from the point's payload position, converted
                    // to a latitude and longitude.
                    Maybe maybe = route2.closed ? MaybeEmpty.INSTANCE : ((ItemLoader) route2.owner).load(latLng);
                    boolean zIsActive = point2.isActive();
                    Waypoint waypoint2 = point2.point;
                    // Records whether the point was active or had an address. Only then is the
                    // address cleared and listeners told, so points with nothing shown are not
                    // renotified.
                    boolean z = zIsActive || (waypoint2 != null ? waypoint2.address : null) != null;
                    point2.source = maybe;
                    // The old lookup subscription is disposed before the new source is subscribed.
                    DisposableUtils.disposeQuietly(point2.subscription);
                    if (point2.source != null) {
                        point2.subscribe2();
                    } else {
                        // With no source, any pending subject is completed and dropped so that its
                        // waiters finish.
                        MaybeSubject maybeSubject2 = point2.subject;
                        if (maybeSubject2 != null) {
                            maybeSubject2.onComplete();
                            point2.subject = null;
                        }
                    }
                    if (z) {
                        if (waypoint2 != null) {
                            waypoint2.address = null;
                        }
                        Route route3 = point2.route;
                        if (route3 != null) {
                            int count2 = ((ArrayList) route3.points).size();
                            // Every index at which this same point object sits is notified, so a
                            // point held twice is reported twice.
                            for (int i3 = 0; i3 < count2; i3++) {
                                if (route3.getPoint(i3) == point2) {
                                    route3.notifyListeners(i3, point2);
                                }
                            }
                        }
                    }
                }
            }
        }
        // When leaving to pick the pickup location, the host's profile scope is stopped if its
        // finish flag is set, then dropped, and the host is refreshed.
        if (this.navAction == NavigationAction.PICKUP_LOCATION) {
            home.OrderScreen bookingHost = this.clientFactory.host;
            ConsumerScope consumerScope = bookingHost.notifyProfileDisposable;
            if (consumerScope != null) {
                if (consumerScope.finish) {
                    consumerScope.finish = false;
                    consumerScope.stop();
                }
                bookingHost.notifyProfileDisposable = null;
            }
            bookingHost.refresh();
        }
    }
}
