/*
 * Presenter for the order confirmation screen: it keeps the chosen service class, its tariffs and
 * a default payment method, and turns user intents into sub-screens, waypoint edits and router
 * steps. inject must run before onAttach, because onAttach uses paymentSession, paymentStore,
 * paymentTagStore, pickupTimeSelector and tariffRepository, and only inject assigns them. onAttach
 * subscribes to the OrderStreamController streams and sends each result to a BookingEventConsumer.
 * selectServiceClass rebuilds the payment options and selectionState, runs a batch on the
 * controller and emits UI events. validatePaymentMethods decides whether confirming calls
 * router.next() or first shows a prompt.
 */
package app.booking3;

import app.dispatch3.MultiTaskRunnable;
import app.factory.AccountScreenRouter;
import app.factory.CardScreenFactory;
import app.factory.ChannelFactory;
import app.factory.CheckoutInteractor;
import app.factory.ReceiverFactory;
import app.factory.ResultMapper;
import app.factory.ActivityNavigator;
import app.factory.TripScreenRouter;
import app.presenter.state.PickupState;
import app.presenter.state.RouteInfo;
import app.presenter.state.ServiceClassUpdate;
import app.presenter.state.ServiceEventType;
import app.screen3.BookingEvent;
import app.screen3.BookingEventMessage;
import app.messages.BrandConfig;
import app.messages.ExtendedTariff;
import app.messages.PassengerProfileExtra;
import app.messages.PaymentMethod2;
import app.messages.Tariff;
import app.location.CollectionBinder;
import app.location.ItemStreamBinder;
import app.helper.AppServices;
import app.helper.CompositeHelper;
import app.helper.PaymentContext;
import app.booking2.BookingEventConsumer;
import app.booking2.PairCombiner2;
import app.booking2.PresenterAction;
import app.booking2.SwitchDispatcher;
import app.booking2.WalletTripMapper;
import app.booking2.DropoffResultConsumer;
import app.ui.screen.ObservablePresenter;
import checks.Checks;
import app.rx.DisposableUtils;
import app.compat2.OptionalHolder;
import app.eta.StateOperator;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.jdk8.MaybeMapOptional;
import io.reactivex.rxjava3.internal.operators.maybe.MaybeFlatMapCompletable;
import io.reactivex.rxjava3.internal.operators.mixed.ObservableSwitchMapSingle;
import io.reactivex.rxjava3.internal.operators.observable.ObservableFilter;
import io.reactivex.rxjava3.internal.operators.single.SingleDoOnSubscribe;
import io.reactivex.rxjava3.internal.operators.single.SingleDoOnSuccess;
import io.reactivex.rxjava3.internal.operators.single.SingleDoOnTerminate;
import io.reactivex.rxjava3.internal.operators.single.SingleMap;
import io.reactivex.rxjava3.subjects.BehaviorSubject;
import io.reactivex.rxjava3.subjects.PublishSubject;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import app.screen.bindings.ContactSync;
import app.screen.bindings.SubscriptionBinder;
import app.payment3.Fee;
import app.payment3.FeeType;
import app.payment3.FeeValue;
import app.payment3.Money;
import app.payment3.PaymentMethod;
import app.payment3.Point2;
import app.payment3.UnitSystem;
import app.payment3.Waypoint;
import app.order.flow.OrderScreen;
import settings.SettingsTransformV3;
import app.tariffs.TariffRepository;
import app.cards.CardFormatter;
import app.instrument.OrderRepository;
import app.availability.OrderStreamController;
import app.route.Route;
import app.route.RoutePoint;
import app.map.style.RouteMapPresenter;
import app.trip.OrderMappingFunction;
import app.trip.SortKey;
import app.notify.ViewContext;
import app.steps.Step;
import app.observers.TransitionType;
import app.trips.Session;
import formatting.PaymentFormatter;
import analytics2.Analytics;
import app.analytics.params.IndexParam;
import app.booking.DispatchConsumer;
import app.sync.DispatchFunction;
import app.sync.PreferenceStore;
import predicates.IndexPredicate;
import availability.StopMapper;
import jalrinia.TimeConverter;
import app.pickup.PickupSlots;
import app.pickup.PickupTimeValidator;
import app.injection.AppComponent;
import app.wiring.EnumValueBase;
import app.wiring.ServiceDependencies;
import app.ui.flow.FlowScreenBinder;
import app.coupons.CouponDetails;
import order.PickupScreen;
import app.icons.IconResolver;
import app.geo.AddressGeocoder;
import app.di2.InstanceProvider;
import app.strings.FeatureComponent;
import app.core2.ComponentFactory;
import app.state.ItemStore;
import app.region.RegionInfoContainer;
import app.region.RegionInfoSupplier;
import app.util4.CollectionUtils;
import app.util4.GeoMath;
import app.util4.KeyValueEntry;
import app.tuple.Triple;
import dns.url.FunctionAdapter;
import app.payment.card.CardData;
import app.payment.card.CardItem;
import app.plugins.ErrorLogConsumer;
import app.selection.PaymentOption;
import app.dispatch5.DispatchingConsumer;
import app.payment.MerchantRef;
import keys.TaggedKey;
import app.ride.RideSession;
import app.maps.marker.MapMarker;
import app.maps.marker.RouteTracker;
import app.ui.colors.ColorResource;
import app.items.SwitchSupplier;
import app.taxi.form.FormStateValidator;
import app.sdk.util.TaskConverter;































































/**
 * The service-class maps and selection fields are shared between the stream callbacks set up in
 * onAttach and the intent handlers in onIntent.
 */
public final class OrderPresenter extends OrderScreen {

	/**
	 * Assigned in inject; onAttach uses it to map each combined drivers and pickup-time pair.
	 */
	public SettingsTransformV3 pickupTimeSelector;
	/**
	 * Assigned in inject; it opens every sub-screen and waypoint editor started from this
	 * presenter.
	 */
	public CheckoutInteractor orderInteractor;
	public Disposable pendingDisposable;
	/**
	 * When true, showWaypoints reports that no further dropoff can be added, whatever the point
	 * count.
	 */
	public boolean dropoffAdded;
	/**
	 * Passed as-is into ServiceClassUpdate and into the service-class details screen in onIntent
	 * case 7.
	 */
	public UnitSystem serviceFilter;
	/**
	 * Read as KeyValueEntry items with a SortKey key and a List of tariffs as value; the positions
	 * carried by intents index into this list.
	 */
	public List serviceClasses;
	/**
	 * Tariffs of the current selection; selectServiceClass compares their id set with the new one
	 * to skip re-selecting an unchanged class.
	 */
	public List selectedServiceClasses;
	/**
	 * True when the selected class's tariffs offer at least one payment option; onIntent case 8
	 * uses it to choose the payment picker over the add-card flow.
	 */
	public boolean hasAvailablePaymentMethods;
	public TariffRepository tariffRepository;
	/**
	 * Card source: onAttach combines its observeCards stream with the order state, and
	 * validatePaymentMethods scans its stored cards.
	 */
	public CardFormatter paymentStore;
	/**
	 * The card groups in its secondary binder are scanned for enabled cards when credit card
	 * becomes the default payment.
	 */
	public CompositeHelper cardSelector;
	public PaymentContext paymentSession;
	/**
	 * Holds the preference store (client), a card factory (scheduler) and an array of
	 * PaymentMethod types in preference order (source), which the default-payment choice reads.
	 */
	public OrderRepository paymentMethodResolver;
	public OptionalHolder paymentTagStore;
	public final OrderRouter router;
	public final PublishSubject inputSubject = PublishSubject.create();
	/**
	 * Keyed by SortKey; a missing entry or a disabled RouteInfo means no high-demand flag for that
	 * class.
	 */
	public final HashMap highDemandByServiceClass = new HashMap<>();
	/**
	 * Keyed by SortKey; the stored route's decoded polyline is drawn for the selected class.
	 */
	public final HashMap serviceClassInfo = new HashMap<>();
	public final HashMap pricingByServiceClass = new HashMap<>();
	/**
	 * Replays the latest selected-payment Optional to late subscribers; it is filled through
	 * doOnNext in onAttach and read in the wallet path of validatePaymentMethods.
	 */
	public final BehaviorSubject selectedPaymentSubject = BehaviorSubject.create();
	/** The driver pool's route points, as BookingEventConsumer kind 12 publishes them when a driver is selected. */
	public final BehaviorSubject routePoints = BehaviorSubject.create();

	/**
	 * Holds the selected service class and its tariffs.
	 */
	public final AppServices selectionState = new AppServices();
	/**
	 * Shared order state; both this presenter and its sub-screens read and update it.
	 */
	public final OrderStreamController orderData;
	public final boolean useLegacyServiceClasses;
	/**
	 * The same Route object as orderData.driverPool, so its point count changes with every
	 * waypoint edit.
	 */
	public final Route waypoints;
	/**
	 * Added as a listener in onAttach and detached in onDetach.
	 */
	public final RouteMapPresenter summaryView;
	/**
	 * Null means nothing is selected yet; selectServiceClass tracks analytics only when this was
	 * already set.
	 */
	public SortKey selectedServiceClass;
	/**
	 * When true, the next selectServiceClass skips the default-payment choice and then clears this
	 * flag, so it applies once.
	 */
	public boolean hasPreselectedPayments;

	/**
	 * Reads one snapshot of the controller's values; only the brand flag and the initial selection
	 * are fixed here, and the rest is filled in by inject and onAttach.
	 */
	public OrderPresenter(OrderRouter router, ViewContext vc, OrderStreamController orderStreamController, Step step) {
		super(vc);
		this.router = router;
		this.eventFactory = new PairCombiner2(12);
		this.transition = TransitionType.LEFT_TO_RIGHT;
		this.orderData = orderStreamController;
		this.useLegacyServiceClasses = ((BrandConfig) this.session().pendingMsg).legacyServiceClasses;
		this.waypoints = orderStreamController.driverPool;
		summaryView = new RouteMapPresenter(this.waypoints, orderStreamController.driverSelectedEvents);
		// An empty paymentInfo Optional leaves the selection null.
		selectedServiceClass = (SortKey) ((Optional) PaymentFormatter.valueOf(orderStreamController.paymentInfo)).orElse(null);
		// A non-empty extraServices list at construction means payment methods were already
		// chosen.
		hasPreselectedPayments = !((List) PaymentFormatter.valueOf(orderStreamController.extraServices)).isEmpty();
	}

	@Override
	public final void onDetach() {
		super.onDetach();
		summaryView.onDetach();
		// Runs the same batch runnable as selectServiceClass, but with null for both the service
		// class and the payment method.
		orderData.runInBatch(new MultiTaskRunnable(this, null, null, 16));
	}

	@Override
	public final void onAttach() {
		super.onAttach();
		Session session = session();
		RouteMapPresenter summaryView = this.summaryView;
		addListener(summaryView);
		OrderStreamController order = this.orderData;

		Disposable driversSubscription = order.driversObservable.subscribe(new BookingEventConsumer(this, 5));
		// paymentSession is null until inject runs, so calling onAttach first fails here.
		Observable selectionItems = ((ItemStreamBinder) paymentSession.source).getItems();
		Disposable selectionSubscription = selectionItems.subscribe(new DispatchConsumer(selectionState, 13));
		// The identity key makes distinctUntilChanged drop consecutive equal mapped times, so an
		// unchanged pickup time does not recompute anything.
		Function identity = Functions.identity();
		// combineLatest waits until both the drivers and the time stream have emitted once, then
		// emits on every change of either.
		Observable pickupTimeInputs = Observable.combineLatest(
				order.driversObservable,
				order.scheduledTime.valueSubject.map(new DispatchFunction(16)).distinctUntilChanged(identity),
				new StateOperator(17)
		);
		Disposable pickupTimeSubscription = pickupTimeInputs.map(new SwitchDispatcher(pickupTimeSelector, 3))
				.subscribe(new BookingEventConsumer(this, 10));
		Observable tariffInputs = Observable.combineLatest(
				order.driversObservable,
				order.scheduledTime.valueSubject.map(new DispatchFunction(16)).distinctUntilChanged(identity),
				new StateOperator(17)
		);
		// switchMap drops the pending tariff request whenever drivers or time change, so a late
		// response for old inputs never reaches consumer kind 11.
		Disposable tariffSubscription = tariffInputs.switchMap(new SwitchDispatcher(tariffRepository, 4))
				.subscribe(new BookingEventConsumer(this, 11));
		Disposable driverSelectionSubscription = order.driverSelectedEvents.subscribe(new BookingEventConsumer(this, 12));
		Disposable tripInfoSubscription = order.tripInfo.changes.subscribe(new BookingEventConsumer(this, 13));
		// startWithItem lets the payment combination below emit before the retry handler and the
		// order stream have both produced a value.
		Observable selectedPayment = Observable.combineLatest(
				(Observable) order.retryHandler.get(),
				((Observable) order.orderStreamSource.stream).map(new IndexPredicate(22)),
				new IndexPredicate(24)
		).startWithItem(Optional.empty());

		CompositeDisposable composite = this.disposables;

		composite.addAll(
				driversSubscription,
				selectionSubscription,
				pickupTimeSubscription,
				tariffSubscription,
				driverSelectionSubscription,
				tripInfoSubscription,
				Observable.combineLatest(
						selectedPayment.doOnNext(new DispatchConsumer(selectedPaymentSubject, 14)),
						order.extraServices.valueSubject.map(new IndexPredicate(23)),
						paymentTagStore.observe(),
						new IndexPredicate(21)
				).subscribe(new BookingEventConsumer(this, 6)),
				Observable.combineLatest(
						(Observable) order.orderState.source,
						paymentStore.observeCards(),
						new StopMapper(order, 3)
				).subscribe(new BookingEventConsumer(this, 7)),
				order.scheduledTime.valueSubject.subscribe(new BookingEventConsumer(this, 8))
		);
		// Only brands with trackScheduledTime get the distinct scheduled-time updates sent to
		// consumer kind 9.
		if (((BrandConfig) session.pendingMsg).trackScheduledTime) {
			composite.addAll(order.scheduledTime.valueSubject.map(new DispatchFunction(16)).distinctUntilChanged(identity).distinctUntilChanged(identity).subscribe(new BookingEventConsumer(this, 9)));
		}

		// The same pickup-slot check as intent case 11; a scheduled time outside the available
		// slots shows the non-existent-time notice as soon as the screen attaches.
		if (TimeConverter.isScheduled(order)) {
			Long pickupTime = (Long) PaymentFormatter.valueOf(order.scheduledTime);
			LinkedList slots = TimeConverter.pickupDays(order);
			PickupSlots slotChecker = new PickupSlots(order, slots);
			if (!new PickupTimeValidator(slotChecker).isValid(pickupTime)) {
				this.emit(ServiceEventType.SHOW_NON_EXISTENT_PICKUP_TIME);
			}
		}
	}

	@Override
	public final void inject(AppComponent component) {
		ServiceDependencies userRepository = ((AppComponent) component.application).serviceDependencies();
		// Missing dependencies fail here rather than later inside a stream.
		Checks.requireNonNull(userRepository);
		FlowScreenBinder flowScreen = new FlowScreenBinder(userRepository, 2);
		CouponDetails texts = flowScreen.couponDetails();
		PickupScreen pickupScreen = (PickupScreen) flowScreen.screen;
		// The loading indicator, high-demand badge, subtitle and bottom bar start hidden.
		pickupScreen.loadingIndicator.setVisible(false);
		IconResolver optimalResolver = flowScreen.icons;
		ObservablePresenter backButton = pickupScreen.backButton;
		backButton.submit(optimalResolver.resolveIcon("ARROW_LEFT"));
		backButton.setText(flowScreen.strings().backLabel());
		ObservablePresenter highDemandBadge = pickupScreen.highDemandBadge;
		highDemandBadge.setVisible(false);
		highDemandBadge.submit(optimalResolver.resolveIcon("HIGH_DEMAND"));
		pickupScreen.titleText.setText(texts.pickupTitle());
		pickupScreen.subtitleText.setVisible(false);
		pickupScreen.actionIcon.setIcon(texts.pickupIcon());
		pickupScreen.actionText.setText(texts.pickupLabel());
		pickupScreen.inlineAddStopButton.setValue(texts.addStopLabel());
		pickupScreen.orderButton.setValue(flowScreen.strings().summaryOrderButton());
		pickupScreen.confirmIcon.setIcon(texts.confirmIcon());
		pickupScreen.actionButton.setAction(new SwitchDispatcher(flowScreen, 7));
		pickupScreen.bottomBar.setVisible(false);
		flowScreen.addressResolver = (AddressGeocoder) component.imageLoader.get();
		this.presenter = flowScreen;
		SubscriptionBinder sb = (SubscriptionBinder) component.searchService.get();
		ContactSync searchServiceBinder3 = (ContactSync) component.dispatcher.get();
		tariffRepository = new TariffRepository(searchServiceBinder3, 16);
		FeatureComponent instanceProvider = component.features();
		paymentStore = instanceProvider.createFactory();
		cardSelector = instanceProvider.createHolder();
		paymentSession = component.provideMainModule();
		PreferenceStore storage = ((AppComponent) component.application).preferences();
		Checks.requireNonNull(storage);
		OptionalHolder preferences = new OptionalHolder(storage, 16);
		// A separate createFactory call builds the card source the payment resolver uses for its
		// no-cards check.
		CardFormatter cards = instanceProvider.createFactory();
		paymentMethodResolver = new OrderRepository(preferences, cards);
		paymentTagStore = (OptionalHolder) component.sessionPolicy();
		pickupTimeSelector = new SettingsTransformV3(25);
		CheckoutInteractor interactor = ((ComponentFactory) component.module).checkoutInteractor();
		Checks.requireNonNull(interactor);
		this.orderInteractor = interactor;
	}

	/**
	 * Opens the add-card screen for a result and returns a Completable for the follow-up work.
	 */
	public final Completable addCardFlow() {
		CheckoutInteractor interactor = this.orderInteractor;
		OrderStreamController orderStreamController = this.orderData;
		RegionInfoContainer regionInfo = TimeConverter.regionInfo(orderStreamController);
		ArrayList tariffIds = TimeConverter.tariffIds(orderStreamController);
		// The region list is computed once and stored back into regionInfo.regions, so later calls
		// reuse it.
		List regionSnapshots = regionInfo.regions =
				(List) CollectionUtils.getOrCompute(regionInfo.regions, new RegionInfoSupplier(regionInfo, 0));
		ItemStore itemStore = new ItemStore(tariffIds, regionSnapshots);
		CardScreenFactory screenFactory = new CardScreenFactory(interactor, itemStore, 0);
		TripScreenRouter screenRouter = new TripScreenRouter(interactor, 29);
		Maybe result = interactor.navigator.openForResult(this, screenFactory, screenRouter);
		// If ResultMapper yields an empty Optional, the Maybe completes empty and WalletTripMapper
		// kind 2 never runs, so the Completable just completes.
		MaybeMapOptional mapped = new MaybeMapOptional<>(result, new ResultMapper(6));
		return new MaybeFlatMapCompletable<>(mapped, new WalletTripMapper(this, 2));
	}

	/**
	 * The checks run in a fixed order: wallet first, then corporate account without a dropoff,
	 * then credit card; router.next() is reached only when none of them returns early.
	 */
	public final void validatePaymentMethods() {
		OrderStreamController order = this.orderData;
		Route waypoints = this.waypoints;
		boolean suggestBetterCard = false;

		EnumMap selectedMethods = TaskConverter.groupByType((List) PaymentFormatter.valueOf(order.extraServices));
		// Filters are cleared at the start, even on paths that return early.
		order.filters.update(Collections.emptyList());

		// A wallet payment needs at least two points, a pickup and a dropoff, before anything else
		// is checked.
		if (selectedMethods.containsKey(PaymentMethod.WALLET)) {
			if (((ArrayList) waypoints.points).size() < 2) {
				Analytics.trackBare("Order_MustAddDropoff");
				emit(ServiceEventType.SHOW_ADD_DESTINATION_FOR_WALLET);
				return;
			}

			// The wallet path resolves asynchronously: firstOrError takes only the first result of
			// the switch-mapped request, and consumers kinds 2 and 3 handle success and failure
			// instead of router.next() here.
			Observable selectedTariffs = new ObservableFilter<>(this.selectedPaymentSubject, new FunctionAdapter(15))
					.map(new IndexPredicate(20));
			Observable availableMethods = selectedTariffs.map(new SwitchDispatcher(selectionState, 2));

			Single single = new ObservableSwitchMapSingle<>(availableMethods, new WalletTripMapper(this, 0), false).firstOrError();
			SingleDoOnSuccess success = new SingleDoOnSuccess<>(single, new BookingEventConsumer(this, 0));
			SingleMap mapped = new SingleMap<>(success, new WalletTripMapper(this, 1));
			// Consumer kind 1 runs on subscribe and PresenterAction kind 0 runs on success or
			// error, bracketing the request.
			SingleDoOnSubscribe subscribed = new SingleDoOnSubscribe<>(mapped, new BookingEventConsumer(this, 1));

			Disposable[] disposables = new Disposable[1];
			disposables[0] = new SingleDoOnTerminate<>(subscribed, new PresenterAction(this, 0))
					.subscribe(new BookingEventConsumer(this, 2), new BookingEventConsumer(this, 3));
			this.disposables.addAll(disposables);
			return;
		}

		// A corporate account with fewer than two points sends the first corporate method of the
		// selection as the payload of the prompt.
		if (selectedMethods.containsKey(PaymentMethod.CORPORATE_ACCOUNT) && ((ArrayList) waypoints.points).size() < 2) {
			Analytics.trackBare("Order_MustAddDropoff");
			Collection corporatePaymentMethods = (Collection) selectedMethods.get(PaymentMethod.CORPORATE_ACCOUNT);
			PaymentMethod2 paymentMethod = (PaymentMethod2) corporatePaymentMethods.iterator().next();
			sendActionWithPayload(ServiceEventType.SHOW_ADD_DESTINATION_FOR_CORPORATE_ACCOUNT, paymentMethod);
			return;
		}

		if (selectedMethods.containsKey(PaymentMethod.CREDIT_CARD)) {
			// More than one selected type is only logged; the credit-card checks still run.
			if (selectedMethods.size() > 1) {
				logger.warn("Wrong size of selected payment methods. ".concat(String.valueOf(selectedMethods)));
			}

			ArrayList tariffs = TimeConverter.tariffIds(order);
			// Without available tariffs the method logs and stops, without advancing.
			if (tariffs == null || tariffs.isEmpty()) {
				logger.warn("Empty available tariffs.");
				return;
			}

			// At least one card that is not pending acceptance must match one of the tariffs;
			// otherwise the add-card prompt is shown.
			boolean hasAppropriateCreditCard = false;
			for (Object item : ((CollectionBinder) paymentStore.source).store.byThread.values()) {
				CardItem card = (CardItem) item;
				if (!card.isAcceptedPending() && tariffs.contains(((CardData) card.data).tariffId)) {
					hasAppropriateCreditCard = true;
					break;
				}
			}

			if (!hasAppropriateCreditCard) {
				emit(ServiceEventType.SHOW_ADD_CARD_FOR_CREATE_ORDER);
				return;
			}

			// Tariffs that none of the registered cards can pay for.
			Set uncoveredTariffs = new HashSet<>(tariffs);
			// Unlike the first loop, this one also counts pending cards. Example: tariffs {A, B}
			// with cards only for A leaves {B}, so the better-search prompt is shown and the
			// router is not advanced.
			for (Object item : ((CollectionBinder) paymentStore.source).store.byThread.values()) {
				uncoveredTariffs.remove(((CardData) ((CardItem) item).data).tariffId);
				if (uncoveredTariffs.isEmpty()) {
					break;
				}
			}
			suggestBetterCard = !uncoveredTariffs.isEmpty();

			if (suggestBetterCard) {
				emit(ServiceEventType.SHOW_ADD_CARD_FOR_BETTER_SEARCH);
				return;
			}
		}

		// Reached when wallet is not selected, the corporate check did not stop, and any
		// credit-card checks passed.
		router.next();
	}

	public final void applyWaypointAction(int waypointIndex, ColorResource colorResource) {
		RoutePoint point = this.waypoints.getPoint(waypointIndex);
		Route point2 = point.route;
		Maybe source = point.source;
		Waypoint point3 = point.point;
		// The point's route, waypoint and source are captured before the edit and handed, with the
		// index, to the result consumer.
		Triple restore = new Triple(point2, point3, source);
		Disposable interactor = this.orderInteractor.editWaypoint(this, this.orderData, colorResource)
				.subscribe(new DropoffResultConsumer(this, waypointIndex, restore, 1));
		Disposable[] disposables = new Disposable[1];
		disposables[0] = interactor;
		this.disposables.addAll(disposables);
	}

	/**
	 * Selecting a position rebuilds selectionState and the payment options, picks a default
	 * payment method unless one was preset, updates the order, then refreshes the list,
	 * high-demand flag, transaction-fee flag and route.
	 */
	public final void selectServiceClass(int position) {
		if (this.serviceClasses.isEmpty()) {
			IllegalStateException exception = new IllegalStateException("Selection on empty list of service classes.");
			logger.error(exception);
			return;
		}
		KeyValueEntry serviceClass = (KeyValueEntry) this.serviceClasses.get(position);
		SortKey key = (SortKey) serviceClass.key;

		// Re-selecting the same class is a no-op when its tariff ids equal the current ones as
		// sets. Example: current [t1, t2] and new [t2, t1] give equal sets, so nothing is tracked
		// or sent.
		if (key.equals(this.selectedServiceClass)) {
			List newTariffs = (List) serviceClass.value;
			List currentTariffs = this.selectedServiceClasses;
			Set newIds = newTariffs == null ? Collections.emptySet()
					: (Set) newTariffs.stream().map(new OrderMappingFunction(0)).collect(Collectors.toSet());
			Set currentIds = currentTariffs == null ? Collections.emptySet()
					: (Set) currentTariffs.stream().map(new OrderMappingFunction(0)).collect(Collectors.toSet());
			if (newIds.equals(currentIds)) {
				return;
			}
		}
		// The class-change event is tracked only when switching away from an earlier selection,
		// not on the first one.
		if (this.selectedServiceClass != null) {
			Analytics.trackTimedEvent("Order_VehicleClassChange", new DispatchingConsumer(key.primary, 9));
		}
		this.selectedServiceClass = key;
		List tariffs = (List) serviceClass.value;
		this.selectedServiceClasses = tariffs;

		selectionState.cameraIds = key;
		selectionState.cache = tariffs;

		// The tariff-id to company-id map is cleared and rebuilt, so ids from the previous class
		// do not survive.
		HashMap container = (HashMap) selectionState.container;
		container.clear();
		for (ExtendedTariff tariff : (List<ExtendedTariff>) CollectionUtils.nullToEmpty(tariffs)) {
			container.put(tariff.tariffId, tariff.companyId);
		}

		// A HashSet collects the options, so options equal under PaymentOption's equality appear
		// once.
		HashSet options = new HashSet<>();
		// Like the map loop above, a null tariff list is treated as empty here.
		for (Object tariff : (List) CollectionUtils.nullToEmpty(tariffs)) {
			List optionList = ((ExtendedTariff) tariff).paymentMethods;
			if (optionList == null) {
				optionList = new ArrayList<>();
			}
			for (PaymentMethod2 paymentMethod : (List<PaymentMethod2>) optionList) {
				options.add(new PaymentOption(paymentMethod));
			}
		}

		// The list elements are later used directly as PaymentMethod2.
		ArrayList newPaymentOptions = CollectionUtils.toList(options, new OrderMappingFunction(23));
		this.hasAvailablePaymentMethods = newPaymentOptions.size() > 0;

		PaymentMethod creditCard = PaymentMethod.CREDIT_CARD;
		if (!hasPreselectedPayments) {
			OrderRepository resolver = paymentMethodResolver;

			// A positive balance in the currency of one of the selected tariffs.
			boolean hasMatchingCurrency = false;
			// The labelled break stops every loop at the first positive amount whose currency
			// equals the currency of a selected tariff.
			outer_loop:
			for (Object supplier : (Collection) selectionState.cameraManager) {
				for (Object moneyItem : ((MerchantRef) supplier).items) {
					Money moneyRef = (Money) moneyItem;
					if (moneyRef.amount > 0L) {
						for (Object availableTariff : (List) CollectionUtils.nullToEmpty((List) selectionState.cache)) {
							if (moneyRef.currency == ((ExtendedTariff) availableTariff).currency) {
								hasMatchingCurrency = true;
								break outer_loop;
							}
						}
					}
				}
			}

			// Order of choice: none if no options; the single option if there is one; wallet when
			// offered and a matching balance exists; otherwise the stored preference, then the
			// resolver's type order, then credit card, then wallet.
			PaymentMethod2 paymentType = null;
			if (!newPaymentOptions.isEmpty()) {
				if (newPaymentOptions.size() == 1) {
					paymentType = (PaymentMethod2) newPaymentOptions.iterator().next();
				} else {
					EnumMap methodsByType = TaskConverter.groupByType(newPaymentOptions);
					PaymentMethod wallet = PaymentMethod.WALLET;
					if (methodsByType.containsKey(wallet) && hasMatchingCurrency) {
						paymentType = OrderRepository.firstPaymentMethod(methodsByType, wallet);
					} else {
						OptionalHolder preferenceStore = (OptionalHolder) resolver.client;
						CardFormatter cards = (CardFormatter) resolver.scheduler;
						boolean noCards = ((CollectionBinder) cards.source).store.byThread.values().isEmpty();

						// The stored payment method is used while it is still offered.
						PaymentMethod2 paymentMethod = preferenceStore.loadAccount("paymentMethodTag");
						// The second stored tag is tried only when the first one exists but its
						// type is not offered; a null first tag is not replaced.
						if (paymentMethod != null && !methodsByType.containsKey(paymentMethod.paymentMethodType)) {
							paymentMethod = preferenceStore.loadAccount("secondPaymentMethodTag");
						}
						if (paymentMethod == null || !methodsByType.containsKey(paymentMethod.paymentMethodType)) {
							paymentMethod = null;
						} else if (paymentMethod.paymentMethodType == PaymentMethod.CORPORATE_ACCOUNT) {
							PaymentMethod2 matchingAccount = null;
							for (Object corporatePaymentMethod : (Collection) methodsByType.get(PaymentMethod.CORPORATE_ACCOUNT)) {
								PaymentMethod2 paymentMethod1 = (PaymentMethod2) corporatePaymentMethod;
								if (TaskConverter.INSTANCE.isSameAccount(paymentMethod, paymentMethod1)) {
									matchingAccount = paymentMethod1;
									break;
								}
							}
							paymentMethod = matchingAccount;
						} else if (paymentMethod.paymentMethodType == creditCard && noCards) {
							paymentMethod = null;
						}

						if (paymentMethod == null) {
							boolean found = false;
							// Types not offered are skipped, and so is credit card when no cards
							// exist; the first remaining type supplies the choice.
							for (PaymentMethod preferredType : (PaymentMethod[]) resolver.source) {
								if (!methodsByType.containsKey(preferredType) || preferredType == creditCard && noCards) {
									continue;
								}
								paymentType = OrderRepository.firstPaymentMethod(methodsByType, preferredType);
								found = true;
								break;
							}
							// This last fallback ignores noCards, so credit card can still be
							// chosen with no saved cards.
							if (!found) {
								if (methodsByType.containsKey(creditCard)) {
									paymentType = OrderRepository.firstPaymentMethod(methodsByType, creditCard);
								} else if (methodsByType.containsKey(wallet)) {
									paymentType = OrderRepository.firstPaymentMethod(methodsByType, wallet);
								}
							}
							paymentMethod = paymentType;
						}
						paymentType = paymentMethod;
					}
				}
			}

			OrderStreamController orderStreamController = this.orderData;
			// The batch runs even when no payment method was chosen, passing null.
			orderStreamController.runInBatch(new MultiTaskRunnable(this, this.selectedServiceClass, paymentType, 16));
			// For a credit-card default, the tariff ids of all enabled cards become the order's
			// vehicle types.
			if (paymentType != null && paymentType.paymentMethodType == creditCard) {
				HashSet cardTariffs = new HashSet<>();
				Iterator cardGroups = ((CollectionBinder) cardSelector.secondary).getAll().iterator();
				while (cardGroups.hasNext()) {
					for (CardItem card : (Collection<CardItem>) cardGroups.next()) {
						CardData data = (CardData) card.data;
						if (data.enabled) {
							cardTariffs.add(data.tariffId);
						}
					}
				}
				if (!cardTariffs.isEmpty()) {
					ArrayList cardTariffList = new ArrayList<>(cardTariffs);
					// A driver search is started only when vehicleTypes was null or empty before
					// this update, and it runs before the new list is set.
					if (CollectionUtils.isNullOrEmpty((List) PaymentFormatter.valueOf(orderStreamController.vehicleTypes))) {
						orderStreamController.researchDrivers();
					}
					orderStreamController.vehicleTypes.set(cardTariffList);
				}
			}
		} else {
			// A preset payment is kept this one time; the next selection picks a default again.
			hasPreselectedPayments = false;
		}
		showServiceClasses();
		updateHighDemand();
		// The first TRANSACTIONAL passenger fee with a credit-card value sends true and returns;
		// if none is found, false is sent. Both paths then refresh the route.
		if (CollectionUtils.isNotEmpty(tariffs)) {
			FeeType transactionalFee = FeeType.TRANSACTIONAL;
			for (Object tariff : tariffs) {
				for (Fee fee : (List<Fee>) CollectionUtils.nullToEmpty(((Tariff) tariff).passengerFees)) {
					if (fee.type == transactionalFee) {
						for (Object amount : (List) CollectionUtils.nullToEmpty(fee.values)) {
							if (((FeeValue) amount).paymentMethodType == creditCard) {
								sendActionWithPayload(ServiceEventType.SHOW_HAS_TRANSACTION_FEE, true);
								updateServiceClassInfo();
								return;
							}
						}
					}
				}
			}
		}
		sendActionWithPayload(ServiceEventType.SHOW_HAS_TRANSACTION_FEE, false);
		updateServiceClassInfo();
	}

	/**
	 * A null pickup time clears the first marker's style.
	 */
	public final void showPickupTimeInfo(Long pickupTime) {
		String time = null;

		String paymentDetails = null;
		if (pickupTime != null) {
			RideSession profile = dispatcher;
			// The value is clamped to at least 60000 before dividing by 60000, so the shown number
			// is at least 1. Example: 90000 gives 1.5, rounded to 2; 30000 gives 1.
			time = profile.getSettings().formatLong(Math.round(Math.max(pickupTime.longValue(), 60000L) / 60000.0));
			paymentDetails = profile.getProfile().durationLabel();
		}

		ArrayList markers = (ArrayList) this.summaryView.markers;
		// Only the first marker shows the pickup label, and only when markers exist.
		if (CollectionUtils.isNotEmpty(markers)) {
			((MapMarker) markers.get(0)).setStyle(time != null ? new TaggedKey(time, paymentDetails) : null);
		}
	}

	public final void updateHighDemand() {
		boolean highDemandEnabled;

		// A class missing from the map counts as not in high demand.
		RouteInfo routeInfo = (RouteInfo) this.highDemandByServiceClass.get(this.selectedServiceClass);
		if (routeInfo != null && routeInfo.enabled) {
			highDemandEnabled = true;
		} else {
			highDemandEnabled = false;
		}
		this.sendActionWithPayload(ServiceEventType.SHOW_HIGH_DEMAND, highDemandEnabled);
	}

	/**
	 * Draws the selected class's route and moves the camera to fit all marker points.
	 */
	public final void updateServiceClassInfo() {
		app.route2.Route serviceClassRoute = (app.route2.Route) this.serviceClassInfo.get(this.selectedServiceClass);
		// With no stored route the tracker gets an empty list, and the check below disables it.
		List routePoints = serviceClassRoute != null ? serviceClassRoute.decodePolyline() : Collections.emptyList();

		RouteMapPresenter routeMapPresenter = this.summaryView;
		RouteTracker routeTracker = (RouteTracker) routeMapPresenter.stopsLayer;
		routeTracker.setRoutePoints(routePoints);
		routeTracker.setEnabled(!routeTracker.points.isEmpty());
		routeMapPresenter.moveCamera(GeoMath.boundingBox(routeMapPresenter.getMarkerPoints()), true, false, true);
		routeMapPresenter.updateBounds();
	}

	/**
	 * Sends one snapshot of the list, maps, selection, legacy flag and filter for the view to
	 * render.
	 */
	public final void showServiceClasses() {
		ServiceClassUpdate serviceClassUpdate = new ServiceClassUpdate(this.serviceClasses,
				this.highDemandByServiceClass, this.pricingByServiceClass, this.selectedServiceClass,
				this.useLegacyServiceClasses, this.serviceFilter);
		this.sendActionWithPayload(ServiceEventType.SHOW_SERVICE_CLASSES, serviceClassUpdate);
	}

	public final void showWaypoints() {
		Route route = this.orderData.driverPool;

		int waypointCount = ((ArrayList) route.points).size();

		RoutePoint origin = route.getPoint(0);
		// The dropoff is the last point, and only when there are at least two.
		RoutePoint dropoff = waypointCount > 1 ? route.getPoint(waypointCount - 1) : null;
		// The intermediate stop is filled only for exactly three points; with four or more, none
		// is reported here.
		RoutePoint intermediateStop = waypointCount == 3 ? route.getPoint(1) : null;

		int maxWaypointsCount = ((PassengerProfileExtra) session().sessionInfo).maxWaypointsCount;
		// A non-positive maxWaypointsCount falls back to 2. Example: with limit 0, one point
		// allows adding a dropoff but two points do not.
		boolean canAddDropoff = waypointCount < (maxWaypointsCount > 0 ? maxWaypointsCount : 2) && !this.dropoffAdded;

		PickupState pickupState = new PickupState(origin, dropoff, intermediateStop, waypointCount, canAddDropoff);
		this.sendActionWithPayload(ServiceEventType.SHOW_WAYPOINTS, pickupState);
	}

	@Override
	public final void onIntent(EnumValueBase message) {
		EnumValueBase message1 = (BookingEventMessage) message;
		Route waypoints = this.waypoints;
		OrderStreamController state = this.orderData;
		CompositeDisposable composite = this.disposables;
		Object value = message1.value;
		ServiceEventType event;
		switch (((BookingEvent) message1.kind).ordinal()) {
			case 0:
				this.close();
				return;
			case 1:
				event = ServiceEventType.SHOW_HIGH_DEMAND_INFO;
				break;
			case 2: {
				// The add-point event is tracked only when a route already has two or more points;
				// the current point count is passed as the position of the new point.
				int waypointCount = ((ArrayList) waypoints.points).size();
				if (waypointCount >= 2) {
					Analytics.trackTimedEvent("Order_MutipleDropoff_AddressClick", new IndexParam(waypointCount, 1));
				}
				composite.addAll(
						orderInteractor.editWaypoint(this, state,
								new ColorResource(2, ((ArrayList) waypoints.points).size())).subscribe());
				return;
			}
			case 3:
				applyWaypointAction(0, new ColorResource(3));
				return;
			case 4:
				// Exactly three points edit the middle stop in place; more than three open a list
				// screen; fewer than three do nothing.
				if (((ArrayList) waypoints.points).size() == 3) {
					applyWaypointAction(1, new ColorResource(2, 1));
					return;
				}
				if (((ArrayList) waypoints.points).size() > 3) {
					CheckoutInteractor i = orderInteractor;
					composite.addAll(i.open(this, new ReceiverFactory(i, state, 2), new ActivityNavigator(i, 14)).subscribe());
				}
				return;
			case 5:
				applyWaypointAction(((ArrayList) waypoints.points).size() - 1, new ColorResource(1));
				return;
			case 6:
				// A service-class selection that arrives while the screen is not active is logged
				// as an error and ignored.
				if (isPlaying()) {
					selectServiceClass((Integer) value);
					return;
				}
				logger.error(new RuntimeException("SELECT_SERVICE_CLASS intent arrived when screen is not active."));
				return;
			case 7: {
				// Tapping the already-selected class opens its details screen; tapping any other
				// class selects it.
				int position = (Integer) value;
				KeyValueEntry serviceClass = (KeyValueEntry) this.serviceClasses.get(position);
				if (((SortKey) serviceClass.key).equals(this.selectedServiceClass)) {
					// Without a region info response the tap on the selected class does nothing.
					RegionInfoContainer regions = (RegionInfoContainer) DisposableUtils.lastValue(state.driversObservable);
					if (regions.regionInfoResponse == null) {
						return;
					}
					Point2 pickupPoint = GeoMath.toLatLng(state.driverPool.getPoint(0).getPayload());
					CheckoutInteractor i = orderInteractor;
					SortKey key = (SortKey) serviceClass.key;
					List tariffs = (List) serviceClass.value;
					UnitSystem unit = this.serviceFilter;
					BehaviorSubject subject = selectedPaymentSubject;

					composite.addAll(i.open(this, new ChannelFactory(i, key, tariffs, subject, unit, pickupPoint), new TripScreenRouter(i, 20)).subscribe());
					return;
				}
				selectServiceClass(position);
				return;
			}
			case 8:
				// With no payment options, the add-card flow opens instead of the payment picker.
				if (this.hasAvailablePaymentMethods) {
					logger.info("Showing a select payment method page with payments size");
					CheckoutInteractor orderInteractor3 = orderInteractor;
					ReceiverFactory optionsFactory = new ReceiverFactory(orderInteractor3, state, 1);
					composite.addAll(orderInteractor3.open(this, optionsFactory, new TripScreenRouter(orderInteractor3, 13)).subscribe());
					return;
				}
				logger.info("Showing an add card page when there are no available payment methods");
				// Errors from the add-card flow are logged and then completed here, so the
				// subscription does not need an error consumer.
				composite.addAll(addCardFlow().doOnError(new ErrorLogConsumer(logger, 24)).onErrorComplete(Functions.alwaysTrue()).subscribe());
				return;
			// Opens the driver-ids screen over the controller's driverIds state.
			case 9: {
				CheckoutInteractor orderInteractor2 = orderInteractor;
				FormStateValidator driverIdsState = state.driverIds;
				SwitchSupplier driverIdsFactory = new SwitchSupplier(11, orderInteractor2, driverIdsState);
				composite.addAll(orderInteractor2.open(this, driverIdsFactory, new TripScreenRouter(orderInteractor2, 18)).subscribe());
				return;
			}
			case 10: {
				Analytics.trackBare("Order_PreorderClickServiceType");
				CheckoutInteractor orderInteractor1 = this.orderInteractor;
				LinkedList datesForDayView = TimeConverter.pickupDays(state);
				PickupSlots pickupSlots = new PickupSlots(state, datesForDayView);
				// The picker's result goes through FunctionAdapter kind 23; an empty Optional
				// skips consumer kind 14.
				Maybe invoked = orderInteractor1.navigator
						.openForResult(this, new SwitchSupplier(5, orderInteractor1, pickupSlots), new AccountScreenRouter(orderInteractor1, 6));
				composite.addAll(new MaybeMapOptional<>(invoked, new FunctionAdapter(23))
						.subscribe(new BookingEventConsumer(this, 14)));
				return;
			}
			case 11: {
				// An invalid scheduled pickup time shows the non-existent-time notice instead of
				// confirming and validating payment.
				if (TimeConverter.isScheduled(state)) {
					Long pickupTime = (Long) PaymentFormatter.valueOf(state.scheduledTime);
					LinkedList slots = TimeConverter.pickupDays(state);
					PickupSlots predicate = new PickupSlots(state, slots);
					PickupTimeValidator timePredicate = new PickupTimeValidator(predicate);
					if (!timePredicate.isValid(pickupTime)) {
						event = ServiceEventType.SHOW_NON_EXISTENT_PICKUP_TIME;
						break;
					}
				}
				Analytics.trackTimedEvent("Order_PickUpConfirm", new IndexParam(((ArrayList) waypoints.points).size(), 2));
				validatePaymentMethods();
				return;
			}
			// Unlike case 8, errors here reach the error-log consumer without being turned into
			// completion, and success runs PresenterAction kind 1.
			case 12:
				composite.addAll(
						addCardFlow()
								.subscribe(
										new PresenterAction(this, 1),
										new ErrorLogConsumer(logger, 24)
								));
				return;
			// Advances the router directly, without payment validation.
			case 13:
				this.router.next();
				return;
			default:
				return;
		}
		emit(event);
	}
}
