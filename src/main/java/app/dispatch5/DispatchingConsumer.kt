/*
 * Routes one value, delivered through java.util.function.Consumer, to one of 29 numbered branches
 * or a fallback branch, chosen by an integer fixed at construction. Each branch casts the stored
 * target, and usually the incoming value, to the types it expects. Some branches write into the
 * target's state, such as phone codes, subjects, properties and analytics fields. Others launch
 * screens through a navigator, or build an RxJava chain and add its Disposable to the target's
 * disposables. The class keeps nothing between calls besides its two final fields. A mismatched
 * pairing of generation, target and value fails at the first cast that does not fit.
 */
package app.dispatch5

import account.presenter.AccountPredicate
import account.presenter.InstructionViewModel
import account.presenter.AccountEditViewModel as PersonalDataViewModel
import app.accountedit.AccountEditViewModel
import app.state3.AccountAction
import app.state3.AccountEditAction
import app.state3.PersonalDataAction
import analytics2.AnalyticsEvent
import android.app.NotificationManager
import android.service.notification.StatusBarNotification
import app.observers.TransitionType
import home.OrderScreen
import app.booking2.PassengerStateConsumer
import app.booking2.PaymentPresenter
import app.booking2.PointStateConsumer
import app.booking2.StateConsumer
import app.booking2.WalletEventConsumer
import app.booking2.WaypointPresenter
import app.booking2.WaypointPresenter2
import app.compat2.OptionalHolder
import app.booking.AddCreditCardController
import app.checkout.Navigator
import app.booking.DispatchConsumer
import com.lanviren.taxi.android.presentation.credit_card.card3DS.Card3DSecureActivity
import com.lanviren.taxi.passenger.view.PassengerMainActivity
import com.lanviren.taxi.passenger.view.PassengerRateTripActivity
import com.lanviren.taxi.passenger.view.PassengerTripActivity
import com.lanviren.taxi.passenger.view.PassengerTripTotalActivity
import predicates.IndexPredicate
import app.format.MeasureFormatter
import app.format.NumberFormatter
import app.taxi.form.FormStateHolder
import app.intents.IntentLauncher
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.operators.observable.ObservableElementAtMaybe
import io.reactivex.rxjava3.internal.operators.observable.ObservableFilter
import io.reactivex.rxjava3.subjects.BehaviorSubject
import app.presenter.state.FaresAction
import version.LogLevel
import app.main.MainView
import app.map.BaseMapFragment
import app.sync.DispatchFunction
import app.eta.MapPresenter
import app.eta.SubjectController
import app.maps.marker.MapMarker
import app.maps.marker.ListenerHolder
import node.ViewNode
import app.image.ImageDataVisitor
import app.messages.VehicleType
import app.navigation2.ActivityNavigator
import app.order.flow.OrderFlowController
import app.order.flow.OrderScreen as FlowScreen
import app.trips.Order
import app.navigation.passenger.PassengerNavigator
import app.trips.Session
import app.payment3.EntityId
import app.payment3.PaymentMethod
import app.switchmap.MediaPickerLauncher
import app.account.ProfilePresenter
import app.support.RegionPhoneCode
import app.payment2.DisposeObjectRequest
import app.reset.SharedInstance
import app.threeds.ChildManagerState
import app.location.StreamBinder
import itemlist.TaskAction
import app.ui.binding.TimerPresenter
import app.ui.binding.TimerView
import app.booking3.ChildShowTransaction
import app.ui.screen.CodeEditPresenter
import app.ui.screen.TextFieldPresenter
import app.ui.screen.ViewLifecycle
import app.util4.MoneyUtils
import util.ProgressValue
import wallet.topup.PaymentCodePredicate
import wallet.topup.PaymentCodePresenter
import wallet.topup.PaymentEventConsumer
import wallet.topup.ValueMapper
import java.util.Optional
import kotlin.jvm.functions.Function0

/**
 * A consumer that runs one of several callbacks, chosen by [generation], against [target].
 */
class DispatchingConsumer : java.util.function.Consumer<Any?> {
    /**
     * Selects the branch in accept. Values 0 to 28 have their own branch, and every other value,
     * negative ones included, falls to the final branch.
     */
    val generation: Int
    /**
     * Receiver of each branch's work. Every branch casts it, so its runtime type must match what
     * the chosen branch expects, or accept throws ClassCastException.
     */
    val target: Any

    /**
     * Both arguments are stored unchanged and nothing ties generation to target here, so a
     * mismatch only shows when accept runs.
     */
    constructor(target: Any, generation: Int) {
        this.generation = generation
        this.target = target
    }

    /**
     * Branches 1, 20 and 26 ignore value. Branches 22 to 24 let a null value through to their
     * properties and subjects. Every other branch casts value to its own type.
     */
    override fun accept(value: Any?) {
        when (this.generation) {
            0 -> {
                val request: DisposeObjectRequest = value as DisposeObjectRequest
                val client: PaymentAccountManager = this.target as PaymentAccountManager
                // Only the request's objectId is forwarded, so subscribers of allAccountsSubject
                // receive the id, not the request.
                client.allAccountsSubject.onNext(request.objectId)
            }
            1 -> {
                val action: Function0<*> = this.target as Function0<*>
                // The incoming value is dropped, and the stored function is invoked with no
                // arguments and its result discarded.
                action.invoke()
            }
            2 -> {
                val notification: StatusBarNotification = value as StatusBarNotification
                val notificationManager: NotificationManager = this.target as NotificationManager
                // Cancels by the tag and id pair that NotificationManager matches on; a null tag
                // matches a notification posted without a tag.
                notificationManager.cancel(
                    notification.getTag(),
                    notification.getId()
                )
            }
            3 -> {
                val session: Session = value as Session
                val presenter: PaymentCodePresenter = this.target as PaymentCodePresenter
                // Builds a one-shot chain on the session's account updates: filter by the
                // presenter, map, filter the mapped value, filter by the presenter again, then
                // keep only the first survivor.
                val updates = session.accountUpdates
                val filtered = ObservableFilter(
                    updates,
                    PaymentCodePredicate(presenter, 0)
                )
                val mapped = filtered.map(DispatchFunction(28))
                val mappedFiltered =
                    ObservableFilter(
                        mapped,
                        DispatchFunction(29)
                    )
                val matching =
                    ObservableFilter(
                        mappedFiltered,
                        PaymentCodePredicate(presenter, 1)
                    )
                // Element 0 means the first item that passes every filter is delivered and the
                // source is then disposed. For example, with three matching updates, only the
                // first reaches PaymentEventConsumer.
                val disposable: Disposable = ObservableElementAtMaybe(
                    matching, 0L
                ).subscribe(
                    PaymentEventConsumer(
                        presenter, 1
                    )
                )
                // The subscription is kept in presenter.disposables alongside the presenter's
                // other subscriptions, rather than being left unreferenced.
                presenter.disposables.addAll(disposable)
            }
            4 -> {
                val code: Int = value as Int
                val childState: ChildManagerState = this.target as ChildManagerState
                // FROM_BOTTOM is chosen only when the pending, active and finished collections are
                // all empty (sum 0). With one pending item the sum is 1, and RIGHT_TO_LEFT is
                // used.
                val animType: TransitionType =
                    if (childState.pendingItems.size + childState.activeIds.size + childState.finishedIds.size == 0) TransitionType.FROM_BOTTOM else TransitionType.RIGHT_TO_LEFT
                // The same code and transition are both logged and passed to the launch, so the
                // trace line records exactly the arguments used.
                val args: Array<Any> =
                    arrayOf<Any>(code, animType)
                // owner must be an AddCreditCardController; it supplies both the log and the
                // client whose platform host launches the page.
                val manager: Navigator = childState.owner as AddCreditCardController
                val message: String = Navigator.formatCallLog(
                    "ChildManager",
                    "show3DSecurePage",
                    *args
                )
                // Logged at TRACE before the launch, so the record is written even if the cast or
                // launch below throws.
                manager.log.log(LogLevel.TRACE, null, message)
                val navigator = manager.client.platformHost
                (navigator as ActivityNavigator).launchActivity(
                    Card3DSecureActivity::class.java,
                    code,
                    animType
                )
            }
            5 -> {
                val regionPhoneCode: RegionPhoneCode = value as RegionPhoneCode
                val presenter: ProfilePresenter = this.target as ProfilePresenter
                // Compared with != (equals), so repeating the current code sends no SET_PHONE_CODE
                // state. A different code is stored first and then sent, so the field already
                // holds the code that is broadcast.
                if (presenter.phoneCode != regionPhoneCode) {
                    presenter.phoneCode = regionPhoneCode
                    presenter.sendState(AccountAction.SET_PHONE_CODE, regionPhoneCode)
                }
            }
            6 -> {
                val regionPhoneCode: RegionPhoneCode = value as RegionPhoneCode
                val viewModel: PersonalDataViewModel = this.target as PersonalDataViewModel
                // Same guard and order as branch 5, reporting through PersonalDataAction instead.
                if (viewModel.phoneCode != regionPhoneCode) {
                    viewModel.phoneCode = regionPhoneCode
                    viewModel.sendState(PersonalDataAction.SET_PHONE_CODE, regionPhoneCode)
                }
            }
            7 -> {
                val session: Session = value as Session
                val viewModel: InstructionViewModel = this.target as InstructionViewModel
                // Same one-shot shape as branch 3, using AccountPredicate and ValueMapper stages.
                // The first item passing all filters goes to DispatchConsumer(viewModel, 2).
                val updates = session.accountUpdates
                val filtered = ObservableFilter(
                    updates,
                    AccountPredicate(viewModel, 0)
                )
                val mapped =
                    filtered.map(ValueMapper(26))
                val mappedFiltered =
                    ObservableFilter(
                        mapped,
                        ValueMapper(27)
                    )
                val matching =
                    ObservableFilter(
                        mappedFiltered,
                        AccountPredicate(
                            viewModel, 1
                        )
                    )
                val disposable: Disposable = ObservableElementAtMaybe(
                    matching, 0L
                ).subscribe(
                    DispatchConsumer(
                        viewModel, 2
                    )
                )
                viewModel.disposables.addAll(disposable)
            }
            8 -> {
                val regionPhoneCode: RegionPhoneCode = value as RegionPhoneCode
                val viewModel: AccountEditViewModel = this.target as AccountEditViewModel
                // Same guard and order as branch 5, reporting through AccountEditAction instead.
                if (viewModel.phoneCode != regionPhoneCode) {
                    viewModel.phoneCode = regionPhoneCode
                    viewModel.sendState(AccountEditAction.SET_PHONE_CODE, regionPhoneCode)
                }
            }
            9 -> {
                val event: AnalyticsEvent = value as AnalyticsEvent
                val vehicleType: VehicleType = this.target as VehicleType
                // The stored vehicle type, not the incoming event, is the value recorded; the
                // event only receives it.
                event.putObject(vehicleType, "order_vehicle_class")
            }
            10 -> {
                val event: AnalyticsEvent = value as AnalyticsEvent
                val paymentMethod: PaymentMethod = this.target as PaymentMethod
                // Same pattern as branch 9: the stored payment method is attached to whichever
                // event arrives.
                event.putObject(paymentMethod, "order_payment_method")
            }
            11 -> {
                val event: AnalyticsEvent = value as AnalyticsEvent
                val order: Order = this.target as Order
                // route may be null, in which case both mileage and duration stay null here and
                // are reported as 0.0 further down.
                val mileageMeters: Long? = order.tripInfo().route?.distance
                val durationSeconds: Long? = order.tripInfo().route?.duration
                event.putString(
                    "schedule type",
                    if (order.isPreOrder()) "pre-order" else "regular"
                )
                event.putObject(order.serviceType(), "service type")
                // Only presence is recorded: any non-null promo gives "yes", and null gives "no".
                event.putString(
                    "promo",
                    if (order.promo() != null) "yes" else "no"
                )
                // finalPayment() may be null, in which case null is recorded as the method.
                event.putObject(
                    order.finalPayment()?.method,
                    "final payment method"
                )
                // estimate may be null, so the cost handed to the formatter and to amountAsDouble
                // on the next step can be null.
                event.putString(
                    "estimated cost",
                    MeasureFormatter.INSTANCE.formatWithUnit(order.tripInfo().estimate?.cost)
                )
                event.putNumber(
                    "estimated cost amount",
                    MoneyUtils.amountAsDouble(order.tripInfo().estimate?.cost)
                )
                event.putString(
                    "cost",
                    MeasureFormatter.INSTANCE.formatWithUnit(order.cost())
                )
                event.putNumber(
                    "cost amount",
                    MoneyUtils.amountAsDouble(order.cost())
                )
                event.putString(
                    "tip",
                    NumberFormatter.DEFAULT_FORMATTER.formatPercent(order.tip())
                )
                // Missing route data becomes 0.0. For example, a null route gives 0.0 for both
                // fields, while a 1200 m route gives mileage 1200.0.
                event.putNumber("mileage", mileageMeters?.toDouble() ?: 0.0)
                event.putNumber("duration", durationSeconds?.toDouble() ?: 0.0)
                // Besides the named fields, the event's own numeric and string values carry the
                // final cost amount and its currency code.
                event.numericValue = MoneyUtils.amountAsDouble(order.cost())
                event.stringValue = MoneyUtils.currencyCode(order.cost())
            }
            12 -> {
                val entityId: EntityId = value as EntityId
                val binder: StreamBinder = this.target as StreamBinder
                // Only records the id as pending; nothing is subscribed or emitted here.
                binder.pending = entityId
            }
            13 -> {
                val view: MainView = value as MainView
                // The action's value must be a String URL, and the view must be a
                // PassengerMainActivity, which is passed to openUrl with that URL.
                val url: String = (this.target as FaresAction).value as String
                val activity: PassengerMainActivity = view as PassengerMainActivity
                IntentLauncher.openUrl(
                    activity,
                    url
                )
            }
            14 -> {
                val session: Session = value as Session
                val presenter: PaymentPresenter = this.target as PaymentPresenter
                val updates = session.accountUpdates
                // Only updates accepted by IndexPredicate(11) reach WalletEventConsumer(presenter,
                // 1).
                val filtered = ObservableFilter(
                    updates,
                    IndexPredicate(11)
                )
                val observed = filtered
                    .doOnNext(WalletEventConsumer(presenter, 1))
                val onError = WalletEventConsumer(presenter, 2)
                // Branch 14 routes errors to WalletEventConsumer(presenter, 2). All work happens
                // in the side-effect stages, so subscribe() is given empty callbacks that only
                // take the items and the error.
                val disposable: Disposable = observed
                    .doOnError(onError)
                    .subscribe(Functions.emptyConsumer(), Functions.emptyConsumer())
                // Kept in presenter.disposables like the subscriptions built by branches 3 and 7.
                presenter.disposables.addAll(disposable)
            }
            15 -> {
                val event: Runnable = value as Runnable
                val screen: OrderScreen = this.target as OrderScreen
                // pendingAction is stored before the permission check is subscribed, so the
                // runnable is already in place when any stage of the check runs.
                screen.pendingAction = event
                // When the check completes, TaskAction(10, screen, event) runs; any items it emits
                // go to PassengerStateConsumer(screen, 15).
                val disposable: Disposable = screen.cancelInfo.checkLocationPermissions().doOnComplete(
                    TaskAction(10, screen, event)
                ).subscribe(
                    PassengerStateConsumer(
                        screen, 15
                    )
                )
                screen.disposables.addAll(disposable)
            }
            16 -> {
                val flag: Boolean = value as Boolean
                val subject: BehaviorSubject<Boolean> = this.target as BehaviorSubject<Boolean>
                // The BehaviorSubject keeps this as its latest value and replays it to later
                // subscribers.
                subject.onNext(java.lang.Boolean.valueOf(flag))
            }
            17 -> {
                val event: Runnable = value as Runnable
                val presenter: WaypointPresenter = this.target as WaypointPresenter
                // Same sequence as branch 15, applied to WaypointPresenter through eventRelay,
                // TaskAction(11, ...) and PointStateConsumer(presenter, 0).
                presenter.pendingAction = event
                val disposable: Disposable = presenter.eventRelay.checkLocationPermissions().doOnComplete(
                    TaskAction(11, presenter, event)
                ).subscribe(
                    PointStateConsumer(
                        presenter, 0
                    )
                )
                presenter.disposables.addAll(disposable)
            }
            18 -> {
                val event: Runnable = value as Runnable
                val presenter: WaypointPresenter2 = this.target as WaypointPresenter2
                // Same sequence as branch 15, applied to WaypointPresenter2 through stateStore,
                // TaskAction(12, ...) and StateConsumer(presenter, 2).
                presenter.pendingAction = event
                val disposable: Disposable = presenter.stateStore.checkLocationPermissions().doOnComplete(
                    TaskAction(12, presenter, event)
                ).subscribe(
                    StateConsumer(
                        presenter, 2
                    )
                )
                presenter.disposables.addAll(disposable)
            }
            19 -> {
                val time: Long = value as Long
                val presenter: TimerPresenter = this.target as TimerPresenter
                val progress = (presenter.view as TimerView).progress
                val id: Int? = presenter.id
                // Share of the 5000 ms countdown that has elapsed.
                val fraction: Float = (5000L - time).toFloat() / 5000L
                // Worked values: time 5000 gives 0.0, 2500 gives 0.5, and 0 gives 1.0.
                progress.postValue(ProgressValue(id, fraction))
                // finish() runs only when time is exactly 0, after the full-progress value has
                // been posted.
                if (time == 0L) {
                    presenter.finish()
                }
            }
            20 -> {
                val fragment: BaseMapFragment = this.target as BaseMapFragment
                val cameraController: OptionalHolder? = fragment.cameraController
                // Without a camera controller the click is dropped. Otherwise the holder's value
                // must be a MapPresenter, and the shared instance is emitted on mapClicks.
                if (cameraController != null) {
                    (cameraController.value as MapPresenter).mapClicks.onNext(SharedInstance.INSTANCE)
                }
            }
            21 -> {
                val code: Int = value as Int
                val controller: OrderFlowController = this.target as OrderFlowController
                // The transition defaults to RIGHT_TO_LEFT only when none is set; an existing
                // value is kept and reused by whichever launch follows.
                if (controller.paymentSession == null) {
                    controller.paymentSession = TransitionType.RIGHT_TO_LEFT
                }
                // The state's ordinal among the screens' states: the flow's states 2 to 4
                // (OrderFlowController.advanceState: under way, payment, finished) are 1 to 3.
                val targetState: Int = controller.state - 1
                val hostScreen: FlowScreen = controller.hostScreen

                // For example, state 3 gives 2 and opens PassengerTripTotalActivity. Any state
                // outside 2 to 4 gives a value outside 1 to 3 and launches nothing.
                when (targetState) {
                    1 -> {
                        val navigator: PassengerNavigator = hostScreen.client.platformHost as PassengerNavigator
                        navigator.launchActivity(
                            PassengerTripActivity::class.java,
                            code,
                            controller.paymentSession
                        )
                    }
                    2 -> {
                        val navigator: PassengerNavigator = hostScreen.client.platformHost as PassengerNavigator
                        navigator.launchActivity(
                            PassengerTripTotalActivity::class.java,
                            code,
                            controller.paymentSession
                        )
                    }
                    3 -> {
                        val navigator: PassengerNavigator = hostScreen.client.platformHost as PassengerNavigator
                        navigator.launchActivity(
                            PassengerRateTripActivity::class.java,
                            code,
                            controller.paymentSession
                        )
                    }
                    else -> Unit
                }
            }
            22 -> {
                val presenter: TextFieldPresenter = this.target as TextFieldPresenter
                // The property is set before the subject emits, so an observer that reads
                // valueProperty during the emission sees the new value. A null value is emitted as
                // Optional.empty().
                presenter.valueProperty.setValue(value)
                presenter.outputSubject.onNext(Optional.ofNullable(value))
            }
            23 -> {
                val text: String? = value as String?
                val presenter: CodeEditPresenter = this.target as CodeEditPresenter
                // Same set-then-emit order as branch 22; a null text is stored as null and emitted
                // as Optional.empty().
                presenter.textProperty.setValue(text)
                presenter.outputSubject.onNext(Optional.ofNullable(text))
            }
            24 -> {
                val controller: SubjectController = this.target as SubjectController
                // Same set-then-emit order for the controller's channel and subject; null is
                // emitted as Optional.empty().
                controller.channel.setValue(value)
                controller.subject.onNext(Optional.ofNullable(value))
            }
            25 -> {
                val overlay: ViewLifecycle = value as ListenerHolder
                val host: ViewNode = this.target as ViewNode
                // The overlay is unregistered first and only then told of the detach. With no
                // attached view it is removed without any detach call.
                host.removeListener(overlay)
                val attachedView: Any? = host.attachedView
                if (attachedView != null) {
                    overlay.onViewDetached(attachedView)
                }
            }
            26 -> {
                // The marker ignores the point; only the target is checked.
                this.target as MapMarker
            }
            27 -> {
                val code: Int = value as Int
                val transaction: ChildShowTransaction = this.target as ChildShowTransaction
                // The navigator comes from the transaction's own router, so the child is set up
                // against that router's host.
                transaction.setupChild(code, transaction.router.client.platformHost as PassengerNavigator)
            }
            28 -> {
                val timeMillis: Long = value as Long
                val holder: FormStateHolder = this.target as FormStateHolder
                holder.update(timeMillis)
            }
            else -> {
                // Reached by any generation not listed above; value must be an ImageDataVisitor.
                val image: ImageDataVisitor = value as ImageDataVisitor
                val picker: MediaPickerLauncher = this.target as MediaPickerLauncher
                // A null result consumer means the image is dropped without error.
                val resultConsumer = picker.resultConsumer as java.util.function.Consumer<Any?>?
                resultConsumer?.accept(image)
            }
        }
    }
}
