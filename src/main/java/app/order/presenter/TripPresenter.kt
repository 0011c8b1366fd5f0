/*
 * Runs the trip screen of a live order. It builds the screen view and the route map presenter,
 * subscribes to the session's order, driver, account, card, chat-read, trip and payment streams,
 * and turns each change into TripViewState dispatches and map marker updates. updateViewState is
 * the central refresh: it recomputes the trip state, waypoints, driver contacts, coupon and action
 * list, rebuilds the map markers, pushes the model into stateSubject, and re-arms the countdown
 * and the driver timeout. The init block reads paymentRepository and chatRepository, so
 * bindComponent must have assigned those lateinit fields before it runs. handleAction maps each
 * tapped TripActionEvent to a call, chat, tip change, screen launch, SOS call or close.
 */
package app.order.presenter

import app.screen3.TripActionEvent
import app.screen3.TripActionMessage
import analytics2.Analytics
import analytics2.TriggerType as CallTiming
import android.content.Intent
import android.os.Build
import api.OrderApi
import app.support.ContextHolder
import app.order.flow.OrderScreen
import app.order.flow.NavigationAction as CloseReason
import cache.OrderCache
import app.util4.CollectionUtils
import app.util4.GeoMath
import app.util4.KeyValueEntry
import app.core2.ComponentFactory
import components.CompositeLoader
import app.camera.ConsentState
import app.delivery.DeliveryRecord
import messaging.store.MessageTracker
import app.helper.CompositeHelper
import di.OrderComponent
import app.payment3.Location2
import app.messages.PassengerProperties as PassengerProfile
import app.payment3.PaymentMethod
import app.analytics.params.StringParam
import app.analytics.params.TripDoubleParam as TipAmountParams
import events.TripEvents
import filters.ErrorLogger
import filters.OrderFilters
import app.switchmap.MultiTypeHolder
import icons.IconDescriptor
import app.di2.InstanceProvider
import app.injection.AppComponent
import app.intents.IntentLauncher
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.operators.completable.CompletableDoFinally
import io.reactivex.rxjava3.internal.operators.completable.CompletableEmpty
import io.reactivex.rxjava3.internal.operators.maybe.MaybeFlatMapCompletable
import io.reactivex.rxjava3.internal.operators.maybe.MaybeFromCallable
import io.reactivex.rxjava3.internal.operators.maybe.MaybeMap
import io.reactivex.rxjava3.internal.operators.observable.ObservableFilter
import io.reactivex.rxjava3.internal.operators.observable.ObservableFlatMapSingle
import io.reactivex.rxjava3.internal.operators.observable.ObservableTake
import io.reactivex.rxjava3.internal.operators.single.SingleDefer
import io.reactivex.rxjava3.internal.operators.single.SingleDoOnSubscribe
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.Subject
import java.util.Optional
import keys.StopKey as TextLabel
import app.util4.CollectionUtils as ListUtils
import loaders.DeferredLoader
import app.map.style.TransferRoutePresenter
import app.instrument.AddressFormatter
import mapping.MapConsumer
import app.map.MapGesture as MapObject
import app.maps.marker.MapMarker
import app.maps.marker.AnimatedMarker as WaypointMarker
import app.messages.DriverSession
import app.messages.OrderDetails
import app.messages.OrderStatus
import app.messages.PassengerProperties
import app.factory.ProviderFactory as OrderScreenFactory
import app.factory.ActivityNavigator as ResultHandler
import app.factory.ResultMapper
import app.factory.RouteFactory
import app.factory.SwitchFactory
import app.factory.CheckoutInteractor as Router
import app.factory.TripScreenRouter as RouterHandler
import app.factory.RouteFactory as RouterScreenFactory
import navigation.SosScreenFactory
import app.trips.Session as ApiClient
import app.provider.NotificationSettings
import order.OrderEventsFunction
import app.trips.Order as TripModel
import app.consumers.ConsumerAdapter as CallParams
import app.instrument.PaymentRepository
import paymentdi.PaymentComponent
import app.phone.CodeRepository as PhoneHelper
import app.wiring.EnumValueBase as ActionMessage
import app.tasks.PlaceCallable
import repository.CardRepository
import repository.ChatSource
import io.reactivex.rxjava3.internal.operators.single.SingleDoFinally as SingleFinally
import screen.TripScreenView
import app.booking2.MenuPresenter
import app.observers.ScreenView
import sos.PhoneNumbers
import app.presenter.state.TipsEditInfo
import app.presenter.state.TripActionType
import app.presenter.state.TripViewState
import app.taxi.tariff.PairFunction
import app.presenter.state.WaypointsInfo
import app.trip.OrderMappingFunction as SubjectFactory
import app.trip.TripStatusSets
import app.support.MainHandler
import timeouts.DriverTimeoutRunnable
import app.checkout.CountdownTicker
import app.checkout.SideMenuController
import app.checkout.CallbackAdapter as PresenterListener
import tips.TipUpdater
import app.observers.TransitionType
import app.passenger.ui2.TripPresenter as TripHeaderPresenter
import app.passenger.ui2.TripScreenStep as TripState
import tripui.EventFunctions
import app.instrument.TipsRepository as TipOptions
import app.provider.AnalyticsClient as TripAnalytics
import app.maps.options.MarkerVisibility as Visibility
import util.CarIcons
import checks.Checks
import app.rx.DisposableUtils
import app.compat2.OptionalHolder
import app.notify.ViewContext
import anim.ScreenAnimation

class TripPresenter(viewContext: ViewContext, tripModel: TripModel) : OrderScreen(viewContext) {

    /** The trip screen's side menu while its view is attached (CallbackAdapter kind 5). */
    @JvmField
    val sideMenuController = SideMenuController()

    /** The side menu's rows, as the main page's (home.ScreenHelper): shown on each view of the screen until it ends. */
    @JvmField
    val menu = MenuPresenter(viewContext, this)

    /**
     * True from the tip-change tap (action 2) until an amount is chosen (action 3); updateTipsInfo
     * passes it into TipsEditInfo so the view knows the tip editor is open.
     */
    @JvmField
    var tipsPending: Boolean = false

    /**
     * The coupon found for the order's promo. updateViewState clears it when the order has no
     * promo, and updateActions uses it to choose CHANGE_COUPON over USE_COUPON.
     */
    @JvmField
    var appliedCoupon: DeliveryRecord? = null

    /**
     * The running coupon lookup for the order's promo. updateViewState disposes it before each new
     * lookup, and updateActions leaves out the coupon row while it is set and not yet disposed.
     */
    @JvmField
    var couponDisposable: Disposable? = null

    /**
     * The running tip update. It is disposed before a new amount is sent, so only the latest
     * choice stays in flight, and it is disposed again in onDestroy.
     */
    @JvmField
    var tipsDisposable: Disposable? = null

    /**
     * When set, the transfer countdown ends this long after the local time of the TRANSFERRING
     * status event. For example, a transfer at 1000 with a delta of 600 gives a deadline of 1600.
     */
    @JvmField
    var transferDelta: Long? = null

    /**
     * The order details saved by action 9 just before the screen closes with RECREATE_ORDER.
     */
    @JvmField
    var lastOrder: OrderDetails? = null

    /**
     * Wraps a CompositeLoader that combines the order cache and the API session; action 5/3 reads
     * the cache from it first and falls back to the loader.
     */
    lateinit var orderLoader: MultiTypeHolder

    /**
     * Resolves the order's promo id to a coupon for updateViewState.
     */
    lateinit var couponHolder: OptionalHolder

    /**
     * Its holder supplies the OrderApi that action 3 uses to send a new tip amount.
     */
    lateinit var tipUpdater: TipUpdater

    /**
     * Its card store decides whether the add-card hint shows and whether tips can be changed; init
     * also listens to the store's card and default-card changes.
     */
    lateinit var paymentRepository: PaymentRepository

    /**
     * Its primary ChatSource provides the message tracker whose per-order read subject init
     * subscribes to.
     */
    lateinit var chatRepository: CompositeHelper

    lateinit var tipOptions: TipOptions

    /**
     * Launches and navigates to the other screens used by handleAction and sendCallRequest.
     */
    lateinit var router: Router

    lateinit var consentState: ConsentState

    /**
     * Replays the latest trip model to new subscribers. updateViewState pushes every refresh into
     * it, and the two take(1) chains in init each react once, to the first model that passes their
     * filter.
     */
    @JvmField
    val stateSubject: BehaviorSubject<TripModel> = BehaviorSubject.create()

    /**
     * Driver timeout task posted on the processor's analyticsTracker. Its scheduled flag stops
     * updateViewState from posting it twice and tells onDestroy whether it must be removed.
     */
    @JvmField
    val pendingRunnable: DriverTimeoutRunnable = DriverTimeoutRunnable(this)

    /**
     * The current order model. Every update method reads it again on each call, so replacing it
     * and then calling updateViewState redraws the whole screen from it.
     */
    @JvmField
    var tripModel: TripModel = tripModel

    @JvmField
    val tripView: TripScreenView

    /**
     * Draws the driver marker, the pickup marker, the stop markers and the route. updateViewState
     * rebuilds its stops on every refresh.
     */
    @JvmField
    val mapController: TransferRoutePresenter

    /**
     * Shows the arrival or transfer countdown; updateArrivalTimer restarts or clears it, and
     * onDestroy removes its pending tick.
     */
    @JvmField
    val countdownTicker: CountdownTicker

    /**
     * Parses phone numbers and starts calls, SMS and dialing for the driver contact and SOS
     * actions.
     */
    @JvmField
    val phoneHelper: PhoneHelper

    /**
     * The emergency numbers collected by updateSosButton: at most two, with the company's before
     * the passenger's. Action 7 branches on how many there are.
     */
    @JvmField
    val phoneNumbers: PhoneNumbers

    /** The animation the screen is shown with. */
    @JvmField
    var animation: ScreenAnimation? = null

    /** The screen's title (the texts' trip screen title). */
    @JvmField
    var title: String? = null

    /** The encoded polyline of the order's current route, as the route updates set it. */
    @JvmField
    var routeGeometry: String? = null

    init {
        // The screen's view states go out as TripViewStateChange events (PairFunction kind 8).
        eventFactory = PairFunction(8)
        // The processor's analyticsTracker is the object that the map presenter, the countdown and
        // the driver timeout post their delayed tasks on.
        val services = this.processor
        tripView = TripScreenView(viewContext, this)
        // The map presenter starts from the model passed to the constructor; updateViewState later
        // assigns the current model to its trip.
        mapController = TransferRoutePresenter(this.tripModel, services.analyticsTracker)
        mapController.transferState = getSession().messageFilter.current()
        countdownTicker = CountdownTicker(this, services.analyticsTracker, 1)
        phoneHelper = services.notifier
        phoneNumbers = PhoneNumbers(2)
        animation = ScreenAnimation(8)
        // The screen title comes from the dispatcher's current texts and is only stored by
        // setTitle.
        setTitle(this.dispatcher.current().screenTitle())
        val listeners = this
        // Both the map presenter and the side-menu adapter are registered as listeners, so they
        // receive the screen's lifecycle callbacks.
        listeners.addListener(mapController)
        listeners.addListener(PresenterListener(this, 5))
        menu.start()
        processor.attachController(this) // the session's routing stays with the screen, not its menu
        // Each screen view event is forwarded to the menu so that it follows the view. onDestroy
        // sends null before destroying the menu.
        disposables.add(this.events.subscribe { menu.sendEvent(it as ScreenView) })
        this.presenter = tripView.contentView()
        val events = getSession()
        val orderUpdates = events.orderUpdates
        val orderFilter = EventFunctions(19)
        // Order updates that pass filter kind 19 are mapped by kind 20 and then handled by
        // consumer kind 1.
        val disposable = ObservableFilter(orderUpdates, orderFilter).map(EventFunctions(20)).subscribe(OrderEventConsumer(this, 1))
        val driverConsumer = OrderEventConsumer(this, 4)
        val disposable1 = events.rejectedSubject.subscribe(driverConsumer)
        val statusMapper = OrderFilters(7)
        val statusObservable = events.orderUpdateSubject.map(statusMapper)
        val statusFilter = TripPresenterFunction(this, 1)
        val disposable2 = ObservableFilter(statusObservable, statusFilter).subscribe(OrderEventConsumer(this, 5))
        val locationConsumer = MapConsumer(mapController, 3)
        val disposable3 = events.locationSubject.subscribe(locationConsumer)
        val profileConsumer = OrderEventConsumer(this, 6)
        val disposable4 = events.accountSubject.subscribe(profileConsumer)
        val paymentStore = (paymentRepository.cardRepository as CardRepository).store
        // A change to either the card list or the default card triggers consumer kind 7.
        val disposable5 = Observable.merge(paymentStore.cardsChanged, paymentStore.defaultCardChanged).subscribe(OrderEventConsumer(this, 7))
        val chatRepository = this.chatRepository
        val orderId = this.tripModel.details().orderId
        val tracker = (chatRepository.primary as ChatSource).trackerProvider.get() as MessageTracker
        // computeIfAbsent creates the read subject for this orderId on first use, so every reader
        // of the tracker shares one subject per order.
        val disposable6 = (tracker.readSubjects.computeIfAbsent(orderId, SubjectFactory(9)) as Subject<Any>)
            .subscribe(OrderEventConsumer(this, 8))
        val tripEventFilter = TripPresenterFunction(this, 2)
        val tripEvents = events.tripEvents
        val filter = ObservableFilter(tripEvents, tripEventFilter)
        val eventTypeFilter = OrderFilters(8)
        // Trip events must pass both the presenter filter and OrderFilters kind 8.
        // distinctUntilChanged with comparator kind 9 then drops consecutive events it treats as
        // equal.
        val disposable7 = ObservableFilter(filter, eventTypeFilter).distinctUntilChanged(OrderFilters(9)).subscribe(OrderEventConsumer(this, 14))
        val otherEventFilter = TripPresenterFunction(this, 4)
        val disposable8 = ObservableFilter(tripEvents, otherEventFilter).subscribe(OrderEventConsumer(this, 15))
        val paymentEventFilter = TripPresenterFunction(this, 5)
        val paymentEvents = events.paymentEvents
        val disposable9 = ObservableFilter(paymentEvents, paymentEventFilter).subscribe(OrderEventConsumer(this, 16))
        val firstStateFilter = OrderFilters(4)
        val filter1 = ObservableFilter(stateSubject, firstStateFilter)
        // Only the first model that passes filter kind 4 is used. Its event stream is flattened
        // with unbounded concurrency and goes to consumer kind 2.
        val disposable10 = ObservableTake(filter1, 1).flatMap(OrderEventsFunction(events, 4), Int.MAX_VALUE)
            .subscribe(OrderEventConsumer(this, 2))
        val secondStateFilter = OrderFilters(5)
        val filter2 = ObservableFilter(stateSubject, secondStateFilter)
        val take = ObservableTake(filter2, 1)
        val singleMapper = TripPresenterFunction(this, 0)
        // Only the first model that passes filter kind 5 is mapped to a Boolean Single. Results
        // that pass filter kind 6 reach consumer kind 3, and an error ends the chain at once
        // (delayErrors is false).
        val single = ObservableFlatMapSingle(take, singleMapper as Function<TripModel, SingleSource<Boolean>>, false)
        val resultFilter = OrderFilters(6)
        val disposables = arrayOf(
            disposable, disposable1, disposable2, disposable3, disposable4, disposable5,
            disposable6, disposable7, disposable8, disposable9, disposable10,
            ObservableFilter(single, resultFilter).subscribe(OrderEventConsumer(this, 3))
        )
        // All subscriptions join the screen's composite, so they end together with the screen.
        this.disposables.addAll(*disposables)
        // The first render runs only after every stream is subscribed, and it pushes the first
        // model into stateSubject, where the two take(1) chains are already waiting.
        updateViewState()
        updateTipsInfo()
        // The add-card hint is shown only when no card is stored and the order takes cards (its
        // card gateways).
        val showAddCard = if ((paymentRepository.cardRepository as CardRepository).store.cards.values.isEmpty())
            CollectionUtils.isNotEmpty(this.tripModel.getCards()) else false
        dispatch(TripViewState.SHOW_ADD_CARD_INFO, showAddCard)
        // The emergency numbers are loaded last, so the SOS button starts in step with the current
        // profile and company.
        updateSosButton()
    }

    override fun setTitle(title: String?) {
        this.title = title
    }

    /**
     * Keeps RIGHT_TO_LEFT when the transition field asks for it; any other value falls back to the
     * superclass choice.
     */
    override fun getTransitionType(): TransitionType =
        if (transition == TransitionType.RIGHT_TO_LEFT) TransitionType.RIGHT_TO_LEFT else super.getTransitionType()

    /**
     * Resolves the lateinit dependencies from the parent, order and payment components. Each
     * checkNotNull fails fast if a provider gives null, before a field is left half-wired.
     */
    override fun bindComponent(component: AppComponent) {
        val parent = component.parent as AppComponent
        val resources = parent.serviceDependencies()
        Checks.checkNotNull(resources)
        val handler = parent.handlerProvider.get() as MainHandler
        Checks.checkNotNull(handler)
        val contextHolder = parent.contextHolderProvider.get() as ContextHolder
        Checks.checkNotNull(contextHolder)
        val headerPresenter = TripHeaderPresenter(resources, handler, contextHolder)
        headerPresenter.analytics = component.analyticsClientProvider.get() as TripAnalytics
        // The header formats the order's waypoints with it (eta!!).
        headerPresenter.eta = component.addressFormatterProvider.get() as AddressFormatter
        this.presenter = headerPresenter
        val sharedHolder = MultiTypeHolder.sharedInstance
        val orderComponent = component.orderComponent as OrderComponent
        val cache = (orderComponent.cacheProvider as InstanceProvider).get() as OrderCache
        val apiClient = (orderComponent.apiProvider as InstanceProvider).get() as ApiClient
        // The API session is wrapped in a holder of kind 28 and combined with the cache in a
        // CompositeLoader of kind 19. Action 5/3 unwraps the source and the cache again in that
        // order.
        val apiHolder = MultiTypeHolder(null, null, apiClient, 28)
        val loader = CompositeLoader(19, cache, apiHolder)
        orderLoader = MultiTypeHolder(null, null, loader, 19)
        couponHolder = component.couponHolder() as OptionalHolder
        val tipsHolder = component.tipsHolder()
        tipUpdater = TipUpdater(tipsHolder)
        val paymentComponent = component.paymentComponent as PaymentComponent
        paymentRepository = paymentComponent.paymentRepository()
        val chatSource = paymentComponent.chatSourceProvider.get() as ChatSource
        val sessionStore = paymentComponent.core.preferences()
        Checks.checkNotNull(sessionStore)
        chatRepository = CompositeHelper(chatSource, sessionStore)
        tipOptions = component.tipOptions()
        // The checkout interactor comes from the component factory and serves as the router for
        // every screen launch.
        val router = (component.componentFactory as ComponentFactory).checkoutInteractor()
        Checks.checkNotNull(router)
        this.router = router
        consentState = orderComponent.consentState()
    }

    /**
     * Tears down in this order: first the superclass, then the driver timeout (only if posted),
     * the coupon and tip requests, the countdown tick, the view, the map, and last the menu.
     */
    override fun onDestroy() {
        super.onDestroy()
        val handler = this.processor.analyticsTracker
        val pendingRunnable = this.pendingRunnable
        if (pendingRunnable.scheduled) {
            handler.removeCallbacks(pendingRunnable)
        }
        DisposableUtils.dispose(couponDisposable)
        DisposableUtils.dispose(tipsDisposable)
        // The scheduled flag is cleared together with the removed tick, so a later restart does
        // not take the countdown as still running.
        if (countdownTicker.scheduled) {
            countdownTicker.handler.removeCallbacks(countdownTicker.tickTask)
            countdownTicker.scheduled = false
        }
        tripView.release()
        mapController.dispose()
        // Sends null first so the menu lets go of the view before it is destroyed.
        menu.sendEvent(null as ScreenView?)
        menu.destroy()
    }

    /**
     * The ordinal of the message's TripActionEvent selects the branch. The payload is a Double for
     * action 3 and a TripActionType for action 5; the other actions ignore it.
     */
    override fun handleAction(event: ActionMessage) {
        val message: ActionMessage = event as TripActionMessage
        val ordinal = (message.type as TripActionEvent).ordinal
        val noPhone: String? = null
        val compositeDisposable = this.disposables
        val phoneHelper = this.phoneHelper
        val payload = message.value
        when (ordinal) {
            0 -> {
                Analytics.trackBare("Order_Call")
                val user = this.tripModel.driverInfo?.driver
                // Without a driver, parsePhoneNumber gets null, and nothing is dialed unless it
                // returns a contact.
                val contact = phoneHelper.parsePhoneNumber(if (user != null) user.phone else noPhone)
                if (contact != null) {
                    phoneHelper.callNumber(contact)
                }
            }
            1 -> {
                val order = this.tripModel.details()
                // When the order has chat enabled, the tap opens the chat screen; otherwise it
                // falls back to SMS to the driver's phone.
                if (order != null && order.orderChatEnabled) {
                    Analytics.trackBare("Chat_IconTap")
                    val router = this.router
                    val tripModel = this.tripModel
                    compositeDisposable.addAll(
                        router.navigate(this, OrderScreenFactory(router, tripModel, 5), ResultHandler(router, 1)).subscribe()
                    )
                } else {
                    Analytics.trackBare("Order_SMS")
                    val user = this.tripModel.driverInfo?.driver
                    val contact = phoneHelper.parsePhoneNumber(if (user != null) user.phone else noPhone)
                    if (contact != null) {
                        phoneHelper.sendSms(contact)
                    }
                }
            }
            2 -> {
                val tripEventsId = TripEvents.id
                Analytics.trackBare("Trip_TipsChange")
                // This only marks the editor open; updateTipsInfo sends the flag to the view in a
                // new TipsEditInfo.
                tipsPending = true
                updateTipsInfo()
            }
            3 -> {
                tipsPending = false
                val doubleValue = payload as Double
                // The previous tip request is disposed first so that a quick second choice cannot
                // race the first.
                DisposableUtils.dispose(tipsDisposable)
                dispatch(TripViewState.SHOW_PROCESSING_PROGRESS, true)
                val tipUpdater = this.tipUpdater
                val tripModel = this.tripModel
                val completable: Completable
                // The check is exact equality, so choosing 10.0 when the tip is already 10.0 sends
                // no request; only the progress spinner and the finally action run.
                if (doubleValue != tripModel.tip()) {
                    val orderApi = (tipUpdater.holder as OptionalHolder).value as OrderApi
                    completable = orderApi.updateTip(tripModel.details().orderId, tripModel.promo(), doubleValue)
                } else {
                    completable = CompletableEmpty.INSTANCE
                }
                val finallyAction = OrderEventAction(this, 2)
                // Finally action kind 2 runs whether the update completes, fails or is disposed.
                val completable1: Completable = CompletableDoFinally(completable, finallyAction)
                val logger = this.logger
                // Errors are logged, then passed to consumer kind 12, and then swallowed by
                // onErrorComplete, so subscribe never receives an error.
                tipsDisposable = completable1.doOnError(ErrorLogger(logger, 2)).doOnError(OrderEventConsumer(this, 12)).onErrorComplete(Functions.alwaysTrue()).subscribe()
                val tripEventsId = TripEvents.id
                Analytics.trackEvent("Trip_TipsChangeAmountSelect", TipAmountParams(0, doubleValue))
            }
            4 -> {
                val router = this.router
                // The order request is built from the current model and handed to the switch
                // screen; its result goes to consumer kind 0.
                val request = Checks.toOrderRequest(this.tripModel)
                val routeFactory = SwitchFactory(router, request, 1)
                val resultHandler = ResultHandler(router, 0)
                compositeDisposable.addAll(
                    router.launcher.launch(this, routeFactory, resultHandler).subscribe(OrderEventConsumer(this, 0))
                )
            }
            5 -> {
                // The payload's TripActionType ordinal selects the operation from the trip
                // operations list.
                when ((payload as TripActionType).ordinal) {
                    0 -> {
                        val router = this.router
                        val screenFactory = RouterScreenFactory(router, 17)
                        val resultHandler = ResultHandler(router, 13)
                        val maybe = router.launcher.launch(this, screenFactory, resultHandler).map(ResultMapper(13))
                        val completableMapper = TripPresenterFunction(this, 3)
                        // Launcher results are mapped by ResultMapper kind 13, and a mapped result
                        // becomes a Completable through function kind 3; an empty result completes
                        // without doing anything.
                        compositeDisposable.addAll(MaybeFlatMapCompletable(maybe, completableMapper as Function<Any, CompletableSource>).subscribe())
                    }
                    1 -> {
                        val router = this.router
                        val tripModel = this.tripModel
                        compositeDisposable.addAll(
                            router.navigate(this, OrderScreenFactory(router, tripModel, 9), ResultHandler(router, 6)).subscribe()
                        )
                    }
                    2 -> {
                        val router = this.router
                        val tripModel = this.tripModel
                        compositeDisposable.addAll(
                            router.navigate(this, OrderScreenFactory(router, tripModel, 11), ResultHandler(router, 11))
                                .subscribe(OrderEventAction(this, 3))
                        )
                    }
                    3 -> {
                        val orderLoader = this.orderLoader
                        val orderId = this.tripModel.details().orderId
                        val loader = orderLoader.source as CompositeLoader
                        val cache = loader.cache as OrderCache
                        // The order is read from the cache first. SingleDefer starts the loader
                        // only on subscription and only if the cache Maybe comes back empty.
                        val callable = PlaceCallable(11, cache, orderId)
                        val maybe = MaybeFromCallable(callable)
                        val deferredLoader = DeferredLoader(19, loader, orderId)
                        val single = maybe.switchIfEmpty(SingleDefer(deferredLoader))
                        val subscribeConsumer = OrderEventConsumer(this, 10)
                        val subscribe = SingleDoOnSubscribe(single, subscribeConsumer)
                        val finallyAction = OrderEventAction(this, 0)
                        // Consumer kind 10 runs on subscription, action kind 0 runs on success,
                        // error or dispose, and consumer kind 11 gets the loaded order.
                        compositeDisposable.addAll(SingleFinally(subscribe, finallyAction).subscribe(OrderEventConsumer(this, 11)))
                    }
                    4 -> sendCallRequest()
                    else -> {}
                }
            }
            6 -> sendCallRequest()
            7 -> {
                // The list holds at most two numbers, since updateSosButton adds one company
                // number and one passenger number at most.
                val numbers = phoneNumbers.numbers
                // With exactly one number it is dialed at once and the call is tracked as
                // INSTANTLY. With two, a chooser screen gets both. With none, nothing is dialed,
                // but Trip_SOS is still tracked.
                if (numbers.size == 1) {
                    phoneHelper.dial(numbers[0] as String)
                    val timing = CallTiming.INSTANTLY
                    Analytics.trackEvent("Trip_SOSCalled", CallParams(timing, 9))
                } else if (numbers.size > 1) {
                    val router = this.router
                    val firstNumber = numbers[0] as String
                    val secondNumber = numbers[1] as String
                    compositeDisposable.addAll(
                        router.navigate(this, SosScreenFactory(router, firstNumber, secondNumber, 1), RouterHandler(router, 27)).subscribe()
                    )
                }
                val tripEventsId = TripEvents.id
                Analytics.trackEvent("Trip_SOS", StringParam("active", 1))
            }
            9 -> {
                val tripEventsId = TripEvents.id
                Analytics.trackBare("DEV_Order_Recreate")
                // The details are saved before close(), together with RECREATE_ORDER, so the order
                // is still available after the screen closes.
                lastOrder = this.tripModel.details().orderDetails
                navAction = CloseReason.RECREATE_ORDER
                close()
            }
            8 -> close()
            10 -> {
                val tripModel = this.tripModel
                if (tripModel != null) {
                    tripModel.resetPickup()
                }
                // The pickup is reset on the model first; the navigation reason is set before
                // close() so that close can see it.
                navAction = CloseReason.PICKUP_LOCATION
                close()
            }
            11 -> {
                // Opens the system notification settings of this app.
                val appContext = processor.preferences
                val notificationLogger = NotificationSettings.logger
                val intent = Intent()
                val sdkInt = Build.VERSION.SDK_INT
                val context = appContext.context
                intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                // From SDK 26 the package goes in the standard APP_PACKAGE extra; older versions
                // get app_package and app_uid instead.
                if (sdkInt > 25) {
                    intent.putExtra("android.provider.extra.APP_PACKAGE", context.packageName)
                } else {
                    intent.putExtra("app_package", context.packageName)
                    intent.putExtra("app_uid", context.applicationInfo.uid)
                }
                intent.addFlags(268435456)
                val title = context.getString(2131886125)
                // startSafely is given the intent and a title taken from a string resource.
                IntentLauncher.startSafely(context, intent, title)
            }
            else -> {}
        }
    }

    /**
     * Used by action 6 and by action 5 kind 4. Results are mapped by ResultMapper kind 8 and
     * handled by consumer kind 9; errors go to ErrorLogger kind 1 instead of reaching subscribe
     * unhandled.
     */
    fun sendCallRequest() {
        val router = this.router
        val tripModel = this.tripModel
        val screenFactory = OrderScreenFactory(router, tripModel, 8)
        val resultHandler = ResultHandler(router, 4)
        val maybe = router.launcher.launch(this, screenFactory, resultHandler)
        val resultMapper = ResultMapper(8)
        val mappedMaybe = MaybeMap(maybe, resultMapper)
        val resultConsumer = OrderEventConsumer(this, 9)
        val logger = this.logger
        val disposables = arrayOf(mappedMaybe.subscribe(resultConsumer, ErrorLogger(logger, 1)))
        this.disposables.addAll(*disposables)
    }

    fun updateSosButton() {
        val company = tripModel.company()
        val passenger: PassengerProfile = getSession().profileProperties as PassengerProperties
        val phoneNumbers = this.phoneNumbers
        val phones = phoneNumbers.numbers
        // The list is rebuilt from scratch on each call, so numbers removed from the profile or
        // the company disappear. For example, with no company and a passenger number, the list
        // holds one entry and SOS dials it directly.
        phones.clear()
        if (company != null) {
            val phone = company.emergencyPhone
            if (phone != null) phones.add(phone)
        }
        val passengerPhone = passenger.emergencyPhone
        if (passengerPhone != null) phones.add(passengerPhone)

        // The SOS button shows only while at least one number is known.
        dispatch(TripViewState.SHOW_SOS_BUTTON, !phoneNumbers.numbers.isEmpty())
    }

    fun updateViewState() {
        val assignment = this.tripModel.driverState
        // With no driver state the location is null, so the driver marker gets a null position.
        val driverLocation = if (assignment != null) (assignment.driverSession() as DriverSession?)?.location else null
        val mapController = this.mapController
        mapController.currentLocation = driverLocation
        val driverMarker = mapController.routeLayerHolder
        driverMarker.updateLocation(driverLocation)
        // Visibility is set only once, and the marker view's onFinish(true) runs only on that
        // change.
        if (!driverMarker.visible) {
            driverMarker.visible = true
            val handle = driverMarker.view
            if (handle != null) {
                (handle.root as MapObject).onFinish(true)
            }
        }
        mapController.refresh(true)
        val driverInfo = this.tripModel.driverState
        val carType = if (driverInfo != null) {
            val driver = driverInfo.driverSession()?.driver
            val car = if (driver == null) null else driver.car
            if (car != null) car.vehicleType else null
        } else {
            null
        }
        if (carType != null) {
            // The car icon follows the vehicle type; with no type known, the marker keeps its
            // current style.
            val icon = CarIcons.iconFor(carType)
            val iconDescriptor = IconDescriptor(icon)
            mapController.routeLayerHolder.setStyle(iconDescriptor)
        }
        updateTripState()
        val details = this.tripModel.details().orderDetails
        val waypoints = if (details != null) details.waypoints else null
        val currentDetails = this.tripModel.details().orderDetails
        // This is the index of the last waypoint: three waypoints give 2, and missing details give
        // -1.
        val currentIndex = (if (currentDetails == null) 0 else currentDetails.getWaypointCount()) - 1
        val eventModel = this.tripModel
        val started = OrderStatus.STARTED
        val startEvent = eventModel.findStatus(started, false)
        // The start time comes from the STARTED status event and is converted by the model's clock
        // into local time; it is null if the order has not started.
        val startTime = if (startEvent != null) {
            val longValue = startEvent.timestamp
            eventModel.clock.toLocalTime(longValue)
        } else {
            null
        }
        val waypointsInfo = WaypointsInfo(waypoints, currentIndex, startTime)
        dispatch(TripViewState.SET_WAYPOINTS_INFO, waypointsInfo)
        val driverDetails = this.tripModel.driverState
        dispatch(TripViewState.SET_DRIVER_INFO, driverDetails)
        // Calls need both a driver state and a driver phone that is not blank.
        val callsEnabled = if (driverDetails != null) {
            val user = this.tripModel.driverInfo?.driver
            CollectionUtils.isNotBlank(if (user == null) null else user.phone)
        } else {
            false
        }
        dispatch(TripViewState.ENABLE_CALLS, callsEnabled)
        val order = this.tripModel.details()
        // With chat enabled, messages are always available; otherwise they follow the same
        // driver-phone rule as calls.
        val messagesEnabled = if (order == null || !order.orderChatEnabled) {
            if (driverDetails != null) {
                val user = this.tripModel.driverInfo?.driver
                CollectionUtils.isNotBlank(if (user == null) null else user.phone)
            } else {
                false
            }
        } else {
            true
        }
        dispatch(TripViewState.ENABLE_MESSAGES, messagesEnabled)
        val company = this.tripModel.company()
        dispatch(TripViewState.SET_COMPANY_NAME, if (company == null) null else company.name)
        val couponModel = this.tripModel
        // A previous lookup is dropped so that a stale coupon result cannot arrive after the promo
        // changes.
        DisposableUtils.dispose(couponDisposable)
        val couponId = couponModel.promo()
        // With no promo, actions are rebuilt here only if a coupon was applied before, so the old
        // row is removed; consumer kind 13 receives the coupon found by a lookup.
        if (couponId == null) {
            if (appliedCoupon != null) {
                appliedCoupon = null
                updateActions()
            }
        } else {
            couponDisposable = couponHolder.findById(couponId).subscribe(OrderEventConsumer(this, 13))
        }
        // Runs while the new lookup is still live, so the coupon row stays out until the lookup
        // ends.
        updateActions()
        val routeModel = this.tripModel
        mapController.trip = routeModel
        val status = routeModel.status()
        val transferring = OrderStatus.TRANSFERRING
        // While transferring, the route points are cleared before the stops are redrawn.
        if (status == transferring) {
            mapController.routeLayer.setRoutePoints(null)
        }
        val markers = mapController.stops
        for (marker in markers as ArrayList<MapMarker>) {
            marker.release()
        }
        markers.clear()
        // All stop markers are released and the index is reset to -1, so each refresh draws the
        // stops from nothing.
        mapController.lastIndex = -1
        // Outside transfer, only the pickup marker is drawn, with no label, and only if the pickup
        // has a location.
        if (mapController.trip.status() != transferring) {
            val waypoint = mapController.trip.pickup()
            val location = if (waypoint == null) null else waypoint.location
            if (location != null) {
                val point = GeoMath.toPoint(location)
                val marker: MapMarker = WaypointMarker("PICKUP_WAYPOINT", point, 0)
                markers.add(marker)
                marker.setStyle(null)
                if (!marker.visible) {
                    marker.visible = true
                    val handle = marker.view
                    if (handle != null) {
                        (handle.root as MapObject).onFinish(true)
                    }
                }
                mapController.register(marker)
            }
        } else {
            val locations = mapController.trip.getTransferStops()
            if (locations != null) {
                val size = locations.size
                // Transfer stops are drawn from index 1 up. Size 3 gives one STOP_WAYPOINT_SINGLE
                // labelled "1" and then a DROPOFF_WAYPOINT; size 4 gives STOP_WAYPOINT "1" and "2"
                // and then DROPOFF. A null location skips its marker, but later labels keep their
                // index.
                for (index in 1 until size) {
                    val location = locations[index] as Location2?
                    if (location != null) {
                        val markerType = if (index == 0) "PICKUP_WAYPOINT"
                        else if (index == size - 1) "DROPOFF_WAYPOINT"
                        else if (index == 1 && size == 3) "STOP_WAYPOINT_SINGLE" else "STOP_WAYPOINT"
                        val label = if (index != 0 && index != size - 1) {
                            TextLabel(index.toString())
                        } else {
                            null
                        }
                        val point = GeoMath.toPoint(location)
                        val marker: MapMarker = WaypointMarker(markerType, point, 0)
                        markers.add(marker)
                        marker.setStyle(label)
                        if (!marker.visible) {
                            marker.visible = true
                            val handle = marker.view
                            if (handle != null) {
                                (handle.root as MapObject).onFinish(true)
                            }
                        }
                        mapController.register(marker)
                    }
                }
            }
        }
        mapController.updateBounds()
        mapController.refresh(true)
        val currentStatus = routeModel.status()
        // The route and the route layer are hidden while the order is still searching for a
        // driver.
        val routeShown = !TripStatusSets.SEARCHING.contains(currentStatus)
        val mapState = mapController.mapController
        mapController.routeLayer.setEnabled(routeShown)
        // The map's visibility is updated only when routeShown changes, using the presenter's mode
        // when shown and INVISIBLE when hidden.
        if (mapController.visible != routeShown) {
            mapController.visible = routeShown
            val visibilityMode = mapController.mode
            val visibility = if (routeShown) mapController.createVisibility(visibilityMode) else Visibility.INVISIBLE
            mapState.visibility.update(visibility)
        }
        // The model is pushed only after the map is updated, so the take(1) chains in init see the
        // refreshed state.
        stateSubject.onNext(this.tripModel)
        updateArrivalTimer()
        // Schedules the driver timeout once the order has started.
        if (this.tripModel.status() == started) {
            val pendingRunnable = this.pendingRunnable
            if (!pendingRunnable.scheduled) {
                val deadline = this.tripModel.arrivalDeadline()
                val timeoutModel = this.tripModel
                val timeout = Optional.ofNullable(
                    timeoutModel.details().tariff?.cancellationFeePolicy?.noTaxiMinDelayTime
                )
                if (deadline != null && timeout.isPresent) {
                    // The delay is noTaxiMinDelayTime plus the time left until the arrival
                    // deadline. A deadline 120000 ahead and a minimum of 300000 give 420000; a
                    // deadline already passed shortens the delay.
                    val remaining = deadline - System.currentTimeMillis()
                    val delay = timeout.get() + remaining
                    pendingRunnable.scheduled = true
                    processor.analyticsTracker.postDelayed(pendingRunnable, delay)
                }
            }
        }
    }

    fun updateTripState() {
        val status = this.tripModel.status()
        // The order of the checks matters: searching wins first, then the search timeout, then
        // arrival, assignment, transfer and review. A status in none of them dispatches nothing,
        // so the view keeps its previous state.
        val searching = TripStatusSets.SEARCHING.contains(status)
        val search = TripState.SEARCH
        val noWaypoint = null
        val state: TripState?
        if (searching) {
            state = search
        } else if (status == OrderStatus.CANCELLED_SEARCH_EXCEEDED) {
            state = TripState.CANCELLED
        } else if (status == OrderStatus.ARRIVED) {
            state = TripState.ARRIVED
        } else if (TripStatusSets.ASSIGNED.contains(status)) {
            val linkedOrder = this.tripModel.details().linkedOrder
            // An assigned driver who still has an unfinished linked order with an id shows
            // COMPLETING_PREVIOUS_ORDER instead of STARTED.
            state = if (linkedOrder != null && linkedOrder.orderId != null && !linkedOrder.completed) {
                TripState.COMPLETING_PREVIOUS_ORDER
            } else {
                TripState.STARTED
            }
        } else if (TripStatusSets.TRANSFERRING.contains(status)) {
            state = TripState.TRANSFERRING
        } else if (status == OrderStatus.REVIEW_SUMMARY) {
            state = TripState.REVIEW_SUMMARY
        } else {
            state = null
        }
        if (state != null) {
            dispatch(TripViewState.SET_TRIP_STATE, state)
        }
        val mapController = this.mapController
        // While searching, the pickup marker sits on the first waypoint, or on no location when
        // there are no waypoints; in every other state it is hidden. onFinish runs only when
        // visibility changes.
        if (state == search) {
            val details = this.tripModel.details().orderDetails
            val pickup = (if (details != null && details.getWaypointCount() > 0) details.getWaypoint(0) else noWaypoint)?.location
            val pickupMarker = mapController.myLocation
            pickupMarker.updateLocation(pickup)
            if (!pickupMarker.visible) {
                pickupMarker.visible = true
                (pickupMarker.view?.root as MapObject?)?.onFinish(pickupMarker.visible)
            }
        } else {
            val pickupMarker = mapController.myLocation
            if (pickupMarker.visible) {
                pickupMarker.visible = false
                (pickupMarker.view?.root as MapObject?)?.onFinish(pickupMarker.visible)
            }
        }
    }

    fun updateArrivalTimer() {
        val status = this.tripModel.status()
        val started = OrderStatus.STARTED
        val countdownTicker = this.countdownTicker
        // STARTED counts down to the arrival deadline. ARRIVED stops and clears the countdown.
        // TRANSFERRING with transferDelta set counts down to the transfer time plus the delta and
        // returns early. Every other case stops and clears.
        if (status == started) {
            countdownTicker.restart(this.tripModel.arrivalDeadline())
        } else {
            val arrived = OrderStatus.ARRIVED
            var transferStart: Long? = null
            if (status == arrived) {
                if (countdownTicker.scheduled) {
                    val tick = countdownTicker.tickTask
                    countdownTicker.handler.removeCallbacks(tick)
                    countdownTicker.scheduled = false
                }
                countdownTicker.deadline = null
                countdownTicker.state = 0
                countdownTicker.pendingAction = null
                countdownTicker.render(null)
            } else {
                val transferring = OrderStatus.TRANSFERRING
                if (status == transferring) {
                    // For example, a transfer event at local time 5000 and a delta of 900 restart
                    // the countdown toward 5900.
                    if (transferDelta != null) {
                        val tripModel = this.tripModel
                        val transferEvent = tripModel.findStatus(transferring, true)
                        if (transferEvent != null) {
                            val timestamp = transferEvent.timestamp
                            transferStart = tripModel.clock.toLocalTime(timestamp)
                        }
                        val longValue: Long = transferStart!!
                        countdownTicker.restart(transferDelta!! + longValue)
                        return
                    }
                    if (countdownTicker.scheduled) {
                        val tick = countdownTicker.tickTask
                        countdownTicker.handler.removeCallbacks(tick)
                        countdownTicker.scheduled = false
                    }
                } else if (countdownTicker.scheduled) {
                    val tick = countdownTicker.tickTask
                    countdownTicker.handler.removeCallbacks(tick)
                    countdownTicker.scheduled = false
                }
                // Clearing the deadline, state and pending action and then rendering null blanks
                // the countdown display.
                countdownTicker.deadline = null
                countdownTicker.state = 0
                countdownTicker.pendingAction = null
                countdownTicker.render(null)
            }
        }
    }

    fun updateTipsInfo() {
        val settings = tripModel.details().tariff
        val details = tripModel.details().orderDetails
        val canChangeTips: Boolean
        // Tips can be changed only if the tariff allows them, the order has details, a credit card
        // is among its payment methods and at least one card is stored. A missing method list
        // counts as empty, which gives false.
        if (settings != null && settings.tipsAllowed && details != null) {
            val tipPaymentMethods = details.paymentMethodTypes
            if (ListUtils.toList(tipPaymentMethods ?: ArrayList<Any?>()).contains(PaymentMethod.CREDIT_CARD)) {
                val empty = (paymentRepository.cardRepository as CardRepository).store.cards.values.isEmpty()
                canChangeTips = !empty
            } else {
                canChangeTips = false
            }
        } else {
            canChangeTips = false
        }
        val tipAmount = tripModel.tip()
        val tipAmounts = TipOptions.tipPercentages
        val tipsPending = this.tipsPending
        // The current tip and the pending flag travel with the permission, so the view can show
        // the editor state.
        val tipsEditInfo = TipsEditInfo(canChangeTips, tipAmount, tipsPending)
        dispatch(TripViewState.SET_TIPS_INFO, tipsEditInfo)
    }

    fun updateActions() {
        val list = ArrayList<KeyValueEntry>()
        val disposable = couponDisposable
        // The coupon row appears only when no lookup is live and the order is not paid by
        // corporate account; it reads CHANGE_COUPON with the applied coupon, or USE_COUPON with
        // null.
        if (disposable == null || disposable.isDisposed) {
            val details = tripModel.details().orderDetails
            val tips: List<Any?> = details?.paymentMethodTypes ?: ArrayList<Any?>()
            if (!tips.contains(PaymentMethod.CORPORATE_ACCOUNT)) {
                val coupon = appliedCoupon
                val type = if (coupon != null) TripActionType.CHANGE_COUPON else TripActionType.USE_COUPON
                list.add(KeyValueEntry(type, coupon))
            }
        }
        // Share and trip details are added every time; cancel is added only while a driver is
        // assigned. For an assigned card order with a coupon, the list is CHANGE_COUPON,
        // SHARE_ORDER, SHOW_TRIP_DETAILS, CANCEL_TRIP.
        list.add(KeyValueEntry(TripActionType.SHARE_ORDER, null))
        list.add(KeyValueEntry(TripActionType.SHOW_TRIP_DETAILS, null))
        val status = tripModel.status()
        if (TripStatusSets.ASSIGNED.contains(status)) {
            list.add(KeyValueEntry(TripActionType.CANCEL_TRIP, null))
        }
        dispatch(TripViewState.SHOW_TRIP_OPERATIONS, list)
    }
}
