/*
 * Routes many unrelated jobs through one object: a kind number plus two untyped slots, target and
 * payload, which each entry point casts to the types its branch expects. apply either turns a
 * capture session's surface results into a future or hands off to transform, whose kind branches
 * build waypoints and route, search, order, payment, map and location streams. bind fills profile,
 * referral, fare and order-history rows through the same kind switch. The instance holds only the
 * three values fixed at construction, so pairing a kind with a target or payload of the wrong
 * run-time type makes the first cast fail.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE")

package app.booking2

import app.actions.ClickActions
import app.binders.BaseViewBinder
import sectionlist.Binder
import sectionlist.ChangeSink as BindableView
import app.cache.OrderCache
import app.cacheactions.CacheActions
import app.callables.ActionLambdas
import app.callables.SupplierLambdas
import app.messages.Tariff
import app.camera.CaptureSession
import app.combine.Combiners
import app.compat.CompatLog
import com.google.firebase.components.ComponentFactory as ComponentInfo
import com.google.firebase.components.Component as ComponentSpec
import app.core.ClosedSurfaceException
import app.camera.impl.TerminableSurface as DeferredSurface
import app.core.SearchController
import app.data.DirectionsRepository
import app.data.PaymentFlowController
import app.directions.RepositoryHolder
import app.errors.ErrorLoggers
import app.fare.FareBinder
import app.fare.FareState
import app.fare.FareView
import app.payments.FeeConfirmation
import app.payments.FeeConfirmationState as FeeOutcome
import app.fiam.FiamLogging as FiamLog
import com.google.firebase.inappmessaging.display.FirebaseInAppMessagingDisplay as InAppMessageDisplay
import com.lanviren.taxi.design.customviews.TextField
import com.facebook.appevents.internal.FileDownloadTask.Callback as Lifecycle
import com.facebook.appevents.ml.ModelManager.TaskHandler as IndexStore
import com.facebook.appevents.ml.Model as Listener
import app.futures.AsyncTransform as Callback
import com.google.common.util.concurrent.Futures as ResultFutures
import app.history.OrderHistoryItem
import app.history.OrderHistoryView
import app.icons.IconLoader
import app.itemactions.ItemActions
import app.listitems.ListItemBinder
import app.localization.LocalizedStrings
import app.logging.Logger
import com.google.firebase.components.ComponentContainer as ComponentLookup
import app.maplambdas.ErrorHandlers
import app.maplambdas.MapFunctions
import app.mappers.PaymentGatewayImpl
import app.support.TaskStep as ResponseMappers
import app.mapstate.MapState
import app.messages.FeeCheckResult
import app.taxi.order.OrderDraft
import app.messages.OrderDetails
import app.messages.OrderResponse
import app.messages.OrderStatus
import app.messages.OrderUpdate
import app.messages.OrderUpdateRequest
import app.payment2.PaymentChannel as PaymentFlow
import app.payment2.ApiPaymentGateway as PaymentRequest
import app.messages.ApplePayInfo as PaymentSettings
import app.payment3.Address2 as Address
import app.payment3.DirectionsRequest
import app.payment3.EntityId as OrderId
import app.analytics.params.OrderParams
import app.payment3.PaymentMethod as PaymentType
import app.trips.Order
import app.route.RoutePoint
import app.payment3.TrafficModel
import app.payment3.Waypoint
import app.payment3.WaypointType
import app.orderactions.OrderActions
import app.ordercreation.OrderCreator
import app.orderrecords.OrderRecord
import app.orders.OrderCommentSaver
import app.orders.OrderUpdater
import app.orders.StatusTexts
import app.payment3.PaymentStatus
import app.presenters.ApplePayFunction
import app.presenters.MapLambda
import app.presenters.MapStateReducer
import app.instrument.PaymentRepository as PaymentResolver
import app.presenters.StateMappers
import app.presenters.WaypointFormatter
import app.profile.ProfileStrings
import app.profile.ProfileItem as ProfileMenuItem
import app.profilemenu.ProfileMenuView
import app.referral.RewardTextBuilder
import app.referrals.ReferralButtonListener
import app.referrals.ReferralItem as ReferralState
import app.referrals.ReferralView
import app.repository.DirectionsApi
import app.route.RouteLoader
import com.facebook.FacebookSdk as UserSettings
import app.search.SearchRequest
import app.selectors.Selectors
import app.stops.CoordinateStop
import com.facebook.appevents.codeless.CodelessManager as SdkInitializer
import com.facebook.internal.FetchedAppSettings as AppSettings
import com.facebook.internal.instrument.crashshield.CrashShieldHandler as CrashShield
import app.trip.TripStatusSets as OrderStatuses
import app.storage.CommentStore
import app.storageactions.StorageActions
import app.streams.StreamLambdas
import app.tariffs.TariffController
import app.util4.KeyValueEntry
import createorder.CreateOrderFlow
import itemlist.ListSnapshot
import app.util4.GeoMath as GeoUtils
import app.util4.MoneyUtils
import app.util.StringUtils
import kotlin.Pair as ValuePair
import app.views.AlphaUpdater
import app.views.FareItemView
import app.views.OrderHistoryItemView
import app.views.ProfileMenuRowView
import app.views.ReferralItemView

import android.app.Activity
import android.os.Trace

import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplay
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks
import com.google.firebase.inappmessaging.model.InAppMessage

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction
import io.reactivex.rxjava3.internal.operators.completable.CompletableToSingle
import io.reactivex.rxjava3.internal.operators.maybe.MaybeEmpty
import io.reactivex.rxjava3.internal.operators.observable.ObservableDistinctUntilChanged
import io.reactivex.rxjava3.internal.operators.observable.ObservableEmpty
import io.reactivex.rxjava3.internal.operators.observable.ObservableFilter
import io.reactivex.rxjava3.internal.operators.observable.ObservableNever
import io.reactivex.rxjava3.internal.operators.single.SingleDoOnError
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMap
import io.reactivex.rxjava3.internal.operators.single.SingleOnErrorReturn

import java.io.File
import java.util.Collections
import java.util.Objects
import java.util.Optional

/**
 * Only bind and transform switch on kind. The other overrides and startSession ignore it and
 * always read target and payload as one fixed pair of types.
 */
class Dispatcher : Function<Any, Any>, ComponentInfo<Any?>, Binder, Lifecycle, FirebaseInAppMessagingDisplay, Callback<Any, Any> {

    // Selects which behaviour bind and transform run.
    val kind: Int
    /**
     * The object each branch works on, such as a loader, controller, repository, binder, display
     * or trace name. payload is the extra argument that goes with it. Both are untyped, so their
     * run-time types must match whatever the chosen kind or entry point casts them to.
     */
    val target: Any?
    val payload: Any?

    constructor(kind: Int, target: Any?, payload: Any?) {
        this.kind = kind
        this.target = target
        this.payload = payload
    }

    /**
     * Receives the downloaded rule file. The handler in target gets payload as its model and the
     * file as its rule file, and only then is its onPostExecute runnable run, if one is set, so
     * the runnable can read both values.
     */
    override fun onComplete(file: File) {
        val microphoneRecorder = target as IndexStore
        // payload may be null, which leaves the handler's model null.
        microphoneRecorder.model = payload as Listener?
        microphoneRecorder.ruleFile = file
        val runnable = microphoneRecorder.onPostExecute
        runnable?.run()
    }

    override fun apply(obj: Any): Any {
        // Only a capture session's surface list is resolved here; every other target is a
        // stream mapping (transform).
        if (target !is CaptureSession) {
            return transform(obj)
        }
        // Always becomes an already-completed future, either successful or failed, so callers
        // never wait on it.
        var g4: ListenableFuture<*>
        val list: List<*> = obj as List<*>
        val w: CaptureSession = target as CaptureSession
        CompatLog.logDebug("SyncCaptureSessionBase", "[$w] getSurface...done")
        // A null entry marks a surface that could not be obtained, and payload must be a list
        // parallel to obj. For example, results [s0, null, s2] fail with ClosedSurfaceException
        // carrying payload[1]. Only the first null is reported.
        if (list.contains(null)) {
            val indexOf = list.indexOf(null)
            val list2: List<*> = payload as List<*>
            val A = list2[indexOf] as DeferredSurface
            g4 = ResultFutures.immediateFailedFuture<Any?>(ClosedSurfaceException("Surface closed", A))
        } else if (list.isNotEmpty()) {
            g4 = ResultFutures.immediateFuture(list)
        } else {
            // An empty list is the only case left, and it fails instead of opening a session.
            g4 = ResultFutures.immediateFailedFuture<Any?>(IllegalArgumentException("Unable to open capture session without surfaces"))
        }
        return g4
    }

    /**
     * Starts a codeless session for the app id held in payload, but only when the fetched settings
     * in target enable codeless events and the SDK's codeless setup flag is also on. Each SDK call
     * is skipped while CrashShield reports its class as crashing, and any throwable is handed to
     * CrashShield instead of propagating.
     */
    fun startSession() {
        val appId = payload as String?
        if (!CrashShield.isObjectCrashing(SdkInitializer::class.java)) {
            try {
                val settings = target as AppSettings?
                val isEnabled = settings != null && settings.codelessEventsEnabled
                // Stays false if the setting cannot be read or its class is flagged as crashing,
                // which keeps the session from starting.
                var autoInitEnabled = false
                if (!CrashShield.isObjectCrashing(UserSettings::class.java)) {
                    try {
                        // FacebookSdk loads the stored user settings before it answers.
                        autoInitEnabled = UserSettings.getCodelessSetupEnabled()
                    } catch (th: Throwable) {
                        CrashShield.handleThrowable(th, UserSettings::class.java)
                    }
                }
                if (isEnabled && autoInitEnabled) {
                    val initializer = SdkInitializer
                    // Checked again right before the call, so a class flagged meanwhile is not
                    // entered.
                    if (CrashShield.isObjectCrashing(initializer)) {
                        return
                    }
                    try {
                        SdkInitializer.checkCodelessSession(appId)
                        return
                    } catch (th2: Throwable) {
                        CrashShield.handleThrowable(th2, initializer)
                        return
                    }
                }
                return
            } catch (th3: Throwable) {
                // Reached on any failure in the outer block, including a target that is not
                // AppSettings. The failure is recorded against SdkInitializer.
                CrashShield.handleThrowable(th3, SdkInitializer::class.java)
            }
        }
    }

    /**
     * Fills a list row from its item, chosen by kind: 3 is a profile menu row, 8 a referral card,
     * 16 a fare cell, and any other value an order-history row. target supplies the binder and
     * payload the strings.
     */
    override fun bind(obj: Any?, view: BindableView) {
        when (kind) {
            3 -> {
                val menuItem = obj as ProfileMenuItem
                val menuView = view as ProfileMenuView
                // The profile screen's presenter (ItemsPresenter hands it): its icons and texts.
                val binder = target as presenter.BasePresenter
                // Ordinal 0 takes its title from payload's ProfileStrings, while ordinal 1 takes
                // it from the presenter's own strings. Any other ordinal leaves the row untouched,
                // because there is no fallback branch.
                val ordinal = menuItem.ordinal
                if (ordinal != 0) {
                    if (ordinal == 1) {
                        val rowView = menuView as ProfileMenuRowView
                        val iconView = rowView.icon
                        val titleField = rowView.title
                        IconLoader.load(binder.icons, "IC_MY_DOCUMENTS", iconView)
                        titleField.setText(binder.strings().myDocumentsTitle())
                    }
                } else {
                    val rowView2 = menuView as ProfileMenuRowView
                    val iconView2 = rowView2.icon
                    val titleField2 = rowView2.title
                    IconLoader.load(binder.icons, "IC_PERSONAL_INFORMATION", iconView2)
                    titleField2.setText((payload as ProfileStrings).personalInformationTitle())
                }
            }
            8 -> {
                val state = obj as ReferralState
                val referralView = view as ReferralView
                val binder = target as ListItemBinder
                // The active flag drives visibility. Title, image and reward show only when
                // active, code and bonus need extra conditions as well, and inactiveLabel shows
                // only when inactive.
                val active = state.active
                val itemView = referralView as ReferralItemView
                val title = itemView.title
                title.setVisible(active)
                title.setText(state.title)
                val code = itemView.code
                val promoCode = state.code
                // The code shows only when the referral is active and the promo code is not blank.
                // Its text is set either way.
                code.setVisible(active && StringUtils.isNotBlank(promoCode))
                val strings = payload as LocalizedStrings
                code.setText(strings.promoCodeText(promoCode))
                val bonus = itemView.bonus
                val bonusValue = state.bonus
                bonus.setVisible(active && bonusValue != null)
                // With no bonus the text is set to null, and the hidden field then holds nothing.
                bonus.setText(if (bonusValue != null) strings.bonusText(bonusValue.toString()) else null)
                val extra = itemView.extra
                // The extra field is always hidden and emptied in this branch, whatever the state
                // holds.
                extra.setVisible(false)
                extra.setText(null)
                val image = itemView.image
                image.setVisible(active)
                image.setImage(state.image)
                val reward = itemView.reward
                reward.setVisible(active)
                val formatters = binder.formatters
                val moneyFormatter = formatters.money()
                val numberFormatter = formatters.numbers()
                reward.setText(RewardTextBuilder.build(state.rewardAmount, state.rewardUnit, moneyFormatter, numberFormatter, strings))
                val inactiveLabel = itemView.inactiveLabel
                inactiveLabel.setVisible(!active)
                inactiveLabel.setText(strings.inactiveReferralText())
                val shareIcon = itemView.shareIcon
                // The icon key and button text both switch on active: invite when active, share
                // otherwise.
                val iconKey = if (active) "IC_INVITE_USER" else "IC_SHARE"
                IconLoader.load(binder.icons, iconKey, shareIcon)
                val buttonText = if (active) strings.inviteButtonText() else strings.shareButtonText()
                val button = itemView.button
                button.setText(buttonText)
                // The click listener receives the same binder, flag, state and strings used for
                // the row.
                button.setOnClickAction(ReferralButtonListener(binder, active, state, strings))
            }
            16 -> {
                val fareState = obj as FareState
                val fareView = view as FareView
                val fareBinder: BaseViewBinder = target as FareBinder
                val fareItemView = fareView as FareItemView
                // Only an amount of exactly 0.0 shows payload's zero-fare text. Any other amount,
                // for example 12.5, is shown through the binder's number formatter.
                fareItemView.price.setValue(if (fareState.amount != 0.0) fareBinder.formatters.numbers().format(fareState.amount) else (payload as LocalizedStrings).zeroFareText())
                fareItemView.fare.setVisible(fareState.fareVisible)
            }
            else -> {
                val item = obj as OrderHistoryItem
                val historyView = view as OrderHistoryView
                val binder = target as ListItemBinder
                val status = item.status
                var waypointText: String? = null
                val formatters = binder.formatters
                val active = item.active
                val price_string: String?
                if ((!active || !OrderStatuses.liveStates.contains(status) && status != OrderStatus.ASSIGNED) && !OrderStatuses.cancelledStates.contains(status)) {
                    val finishedUnpaid = OrderStatus.FINISHED_UNPAID
                    if (status != finishedUnpaid) {
                        val payment = OrderStatus.PAYMENT
                        val cost = item.cost
                        val estimatedCost = item.estimatedCost
                        // For PAYMENT with both costs known and different, the estimate is shown
                        // as a price change. For example, estimate 10 with cost 12 gives
                        // priceChangeText(format(10)). FINISHED_PAID with a cost shows that cost,
                        // and every other case gives null.
                        if ((status == payment || status == finishedUnpaid) && estimatedCost != null && cost != null && !MoneyUtils.moneyEquals(estimatedCost, cost)) {
                            price_string = formatters.strings().priceChangeText(formatters.money().format(estimatedCost))
                        } else if (status == OrderStatus.FINISHED_PAID && cost != null) {
                            price_string = formatters.money().format(cost)
                        } else {
                            price_string = null
                        }
                    } else {
                        price_string = StatusTexts.text(status, binder.statusStrings())
                    }
                } else {
                    price_string = StatusTexts.text(status, binder.statusStrings())
                }
                val itemView = historyView as OrderHistoryItemView
                val priceField = itemView.price
                priceField.setText(price_string)
                // A null or blank price, such as the null case above, hides the field.
                priceField.setVisible(StringUtils.isNotBlank(price_string))
                val dateFormatter = formatters.dates()
                val time = item.time
                // Only inactive orders have their time converted with timeConverter.toLocal.
                // Active ones are formatted as stored.
                val localTime = if (!active) binder.timeConverter.toLocal(time) else time
                val dateText = dateFormatter.dateFormat.format(localTime)
                val dateField = itemView.date
                dateField.setText(dateText)
                dateField.setVisible(StringUtils.isNotBlank(dateText))
                val pickupField = itemView.pickup
                val pickupText = (binder.addressFormatter as WaypointFormatter).format(item.pickup).text()
                pickupField.setText(pickupText)
                val destination = item.destination
                // The destination is optional. Without one the text stays null and the label is
                // hidden below.
                if (destination != null) {
                    waypointText = (binder.addressFormatter as WaypointFormatter).format(destination).text()
                }
                val destinationLabel = itemView.destination
                destinationLabel.setText(waypointText)
                destinationLabel.setVisible(StringUtils.isNotBlank(waypointText))
                val strings = payload as LocalizedStrings
                val buttonText = strings.orderButtonText()
                val button = itemView.button
                button.setText(buttonText)
                button.setHint(strings.actionHint())
                // The button text and hint are always set, but the button shows only when the item
                // has a non-blank actionLink.
                button.setVisible(StringUtils.isNotBlank(item.actionLink))
                button.setOnClickAction(ClickActions(13, binder, item))
                // Any running fade is cancelled and alpha reset to 1 before a new animation
                // starts. onUpdate is assigned before start, so the first update already reaches
                // the AlphaUpdater.
                itemView.fadeAnimator.cancel()
                itemView.content.setAlpha(1.0f)
                val alphaUpdater = AlphaUpdater(itemView, 1)
                val animatedField = itemView.animatedField
                animatedField.onUpdate = alphaUpdater
                animatedField.start(ItemActions(item, 13))
            }
        }
    }

    /**
     * Shows at most one message at a time. If the display in target holds none, the message and
     * callbacks are stored and shown on payload's Activity. Otherwise the trigger is dropped after
     * a log line, and the callbacks are not called.
     */
    override fun displayMessage(inAppMessage: InAppMessage, callbacks: FirebaseInAppMessagingDisplayCallbacks) {
        val display = target as InAppMessageDisplay
        if (display.currentMessage == null) {
            display.currentMessage = inAppMessage
            display.currentCallbacks = callbacks
            display.showForActivity(payload as Activity)
        } else {
            FiamLog.logd("Active FIAM exists. Skipping trigger")
        }
    }

    /**
     * Builds the component with payload's factory inside a trace section named by target. finally
     * ends the section even when the factory throws, so each beginSection is matched by one
     * endSection on this thread.
     */
    override fun create(request: ComponentLookup): Any? {
        val str = target as String
        val component = payload as ComponentSpec<*>
        try {
            Trace.beginSection(str)
            return component.factory.create(request)
        } finally {
            Trace.endSection()
        }
    }

    /**
     * Maps one stream value according to kind, with argument as payload and owner as target.
     * Depending on the branch the result is a plain value or an Rx source, so callers must know
     * which kind they built.
     */
    fun transform(obj: Any?): Any {
        val argument = payload
        val owner = target
        when (kind) {
            0 -> {
                // The emitted address becomes an ADDRESS_POINT waypoint, with the stop's label in
                // payload as its display name.
                val address = obj as Address
                val label = (argument as CoordinateStop).label
                val waypointType = WaypointType.ADDRESS_POINT
                val waypoint = Waypoint(waypointType)
                waypoint.address = address
                waypoint.displayName = label
                // The address point becomes the waypoint location with 0.0f as the second
                // argument.
                waypoint.location = GeoUtils.newPoint(address.point, 0.0f)
                return waypoint
            }
            1 -> {
                val pair = obj as ValuePair<*, *>
                val loader = owner as RouteLoader
                val points = pair.first as List<*>
                val iterator = points.iterator()
                // Scans for a null point first. A null logs an error with the whole list and ends
                // in an empty route. Once the scan finishes, exactly two points closer than 100.0f
                // by distanceBetween log a warning and also give an empty route. Example: [A,
                // null, C] gives an error and an empty list, and [A] gives an empty list.
                while (true) {
                    val hasNext = iterator.hasNext()
                    val logger = loader.logger as Logger
                    if (hasNext) {
                        if (iterator.next() != null) {
                            continue
                        }
                        val error = IllegalArgumentException("Null point in route.")
                        logger.error("Places = " + points.toString(), error)
                    } else if (points.size == 2 && GeoUtils.distanceBetween((points[0] as RoutePoint).point.location, (points[1] as RoutePoint).point.location) < 100.0f) {
                        logger.warn("Route distance less then min value.")
                    } else if (points.size > 1) {
                        // The second element of the pair must be a Long order id, which is sent
                        // with the request.
                        val orderId = pair.second as Long
                        val repository: DirectionsApi = (argument as RepositoryHolder).repository as DirectionsRepository
                        val request = DirectionsRequest()
                        request.orderId = orderId
                        request.trafficModel = TrafficModel.BEST_GUESS
                        request.points = points
                        val single = repository.getDirections(request)
                        // The directions answer is mapped through ResponseMappers(12) before it
                        // reaches the route stream.
                        val map = SingleFlatMap(single, ResponseMappers(12) as Function<Any?, io.reactivex.rxjava3.core.SingleSource<Any?>>)
                        val list = Collections.emptyList<Any>()
                        Objects.requireNonNull(list, "item is null")
                        // Any failure in the request or the mapping is replaced by one empty list,
                        // so the route stream sees an empty route instead of an error.
                        return SingleOnErrorReturn(map, null, list).toObservable()
                    }
                    return Observable.just(Collections.emptyList<Any>())
                }
            }
            4 -> {
                val controller = owner as SearchController
                val observable = controller.observe(obj)
                val request = argument as SearchRequest
                // The search results pass through StreamLambdas(12) as a side effect.
                // Concatenating with never keeps the stream from completing after the search
                // observable ends, although errors still pass through.
                return Observable.concat(observable.doOnNext(StreamLambdas(12, controller, request)), ObservableNever.INSTANCE)
            }
            6 -> {
                val optional = obj as Optional<*>
                val controller = owner as CreateOrderFlow
                var eta: ListSnapshot? = null
                if (optional.isPresent) {
                    eta = optional.get() as ListSnapshot
                }
                // Example: pickupTime 0, enabled false and an empty Optional give the error. The
                // same input with a positive pickupTime gives KeyValueEntry(null, draft).
                val draft = argument as OrderDetails
                // An instant order (no pickup time) with no drivers in the ETA answer fails with
                // SENTINEL, unless enabled; otherwise the ETA (possibly null) is paired with the details.
                return if (draft.pickupTime <= 0L && !controller.enabled && (eta == null || !StringUtils.isNotEmpty(eta.items))) Maybe.error<Any>(CreateOrderFlow.SENTINEL)
                        else Maybe.just(KeyValueEntry(eta, draft))
            }
            7 -> {
                // Resets the payment gateway for the id held in payload. Completion becomes a
                // single whose value comes from SupplierLambdas(1).
                val completable = (owner as PaymentGatewayImpl).reset(argument as String)
                val supplier = SupplierLambdas(1)
                val single = CompletableToSingle(completable, supplier, null)
                val errorLogger = ErrorLoggers(11)
                val loggedSingle = SingleDoOnError(single, errorLogger)
                val failed = PaymentStatus.REJECTED
                // A failure is logged first by ErrorLoggers(11), then replaced by
                // PaymentStatus.REJECTED, so a failed reset still yields a status instead of an
                // error.
                return SingleOnErrorReturn(loggedSingle, null, failed)
            }
            11 -> {
                val response = obj as app.messages.PrepareOrderCustomerResponse
                val hub = owner as app.core2.ServiceHub
                val orderId = response.orderId
                // All three stored values go through the hub's url helper, which must be a
                // FallbackUrlHelper.
                val ids = hub.urlHelper as dns.url.FallbackUrlHelper
                val orderAction = CompletableFromAction(app.cache2.FieldSetterAction(ids, orderId, 1))
                val data = response.orderPreparationData
                val details = argument as app.messages.PrimaryCustomerOrderDetails
                val prepared = app.tuple.EtaPair(details, data)
                val saveAction = CompletableFromAction(itemlist.TaskAction(4, ids, prepared))
                // None of these actions runs until the returned Maybe is subscribed. concatArray
                // then runs them one after another, and a failing write ends the Maybe with that
                // error, skipping the later writes and the emission.
                val confirmationId = response.confirmationId
                val confirmationAction = app.cache2.FieldSetterAction(ids, confirmationId, 0)
                // The prepare-order answer: stores the prepared order's id, the details it was
                // prepared for with its data, then the confirmation id, in that order, and emits
                // the preparation data.
                return Completable.concatArray(orderAction, saveAction, CompletableFromAction(confirmationAction)).andThen(Maybe.just(response.orderPreparationData))
            }
            13 -> {
                if (owner is app.instrument.OrderRepository) {
                    // The order stream's price estimates, renewed on each re-search trigger: the
                    // passenger's order is prepared for the region's unit system once it carries
                    // payment methods, and the preparation's estimates are grouped by service class.
                    val order = argument as app.availability.OrderStreamController
                    // One mapper instance serves three roles below: the filter on order details,
                    // the function behind switchMap and the final combiner.
                    val mapper = app.instrument.OrderGroupMapper(owner)
                    val user = order.dependencies.userInfo
                    val customer = app.messages.CustomerOrder()
                    customer.customerId = order.dependencies.profileId // the passenger's profile id, as signing in stores it (a required field)
                    customer.customerName = user?.fullName
                    customer.customerPhone = user?.phone
                    // Prepared again for each new route (its points' places, a stop added or a point moved): the
                    // preparation kept for the customer is another route's fare, dropped first as UPDATE_PRICE drops it.
                    val customers = order.orderDetails.valueSubject.filter(mapper)
                            .map { details -> (details as OrderDetails).waypoints.orEmpty().map { (it as Waypoint?)?.location?.let { at -> listOf(at.latitude, at.longitude) } } }
                            .distinctUntilChanged().doOnNext { app.session2.DismissHandler((owner.source as app.core2.ServiceHub).urlHelper, 3).run() }
                            .map { customer }.map(app.payment.select.CheckoutLambdas(11))
                    // Empty region containers are dropped before units are derived.
                    // distinctUntilChanged then lets a preparation rerun only when the unit system
                    // actually changes.
                    val regions = (order.driversObservable as Observable<Any>).filter { it !== app.region.RegionInfoContainer.EMPTY }
                    val units = regions.map(app.instrument.CrashReportDispatcher(0)).distinctUntilChanged()
                    // The groups stream pairs every driversObservable value, unfiltered, with the
                    // scheduled time as mapped by DispatchFunction(16), again deduplicated.
                    val groups = Observable.combineLatest(order.driversObservable as Observable<Any>,
                            order.scheduledTime.valueSubject.map(app.sync.DispatchFunction(16)).distinctUntilChanged(),
                            app.eta.StateOperator(17))
                    // Each new customer-and-units pair switches to a fresh preparation through the
                    // mapper, which disposes the one still in flight. Its output is then combined
                    // with the latest groups.
                    return Observable.combineLatest(Observable.combineLatest(customers, units, app.instrument.CrashReportDispatcher(1)).switchMap(mapper as Function<Any?, Observable<Any?>>),
                            groups, mapper)
                }
                val reducer = owner as MapStateReducer
                val state = argument as MapState
                val positionUpdates = state.positionSource.updates as Observable<Any>
                val positionFilter = MapLambda(reducer)
                // Position updates pass MapLambda's filter and are mapped with MapFunctions(27).
                // They are then deduplicated by MapFunctions(28) on the whole value, because the
                // key selector is identity.
                val observable = ObservableFilter<Any>(positionUpdates, positionFilter).map(MapFunctions(27))
                val comparer = MapFunctions(28)
                val identity = Functions.identity<Any?>()
                val changed = ObservableDistinctUntilChanged(observable, identity, comparer)
                val events = state.events
                val eventFilter = MapFunctions(29)
                // The filtered positions are combined with the mapped events, and switchMap keeps
                // only the newest inner stream per combination.
                val observable1 = Observable.combineLatest(changed, ObservableFilter(events, eventFilter).map(StateMappers(0)),
                        StateMappers(1)).switchMap(MapLambda(reducer))
                val latestEvents = state.events
                val observable2 = state.zoomSource.updates.map(Selectors(16))
                // The result also waits for the latest events paired with the deduplicated zoom
                // stream. Everything downstream is delivered on the reducer's scheduler.
                return Observable.combineLatest(observable1, Observable.combineLatest(latestEvents, observable2.distinctUntilChanged(identity), Combiners(17)),
                        MapLambda(reducer)).observeOn(reducer.scheduler as Scheduler)
            }
            14 -> {
                val request = obj as PaymentRequest
                val resolver = owner as PaymentResolver
                val maybe: Maybe<*>
                // Only native Apple Pay requests fetch the gateway record, passing true, and go
                // through ApplePayFunction with payload's settings. Every other request is emitted
                // unchanged.
                if (request.paymentType == PaymentFlow.BY_NATIVE_APPLE_PAY) {
                    val orderId = request.paymentGatewayId
                    val single = resolver.client.fetch(orderId, true)
                    val settings = argument as PaymentSettings
                    maybe = single.flatMapMaybe(ApplePayFunction(resolver, settings, request))
                } else {
                    maybe = Maybe.just(request)
                }
                return maybe
            }
            15 -> {
                val paymentType = obj as PaymentType
                val result: Observable<*>
                // An Apple Pay method emits nothing and completes, which drops it from the stream.
                // Every other method is re-emitted.
                if (paymentType == PaymentType.APPLE_PAY) {
                    val order = argument as Order
                    result = ObservableEmpty.INSTANCE
                } else {
                    result = Observable.just(paymentType)
                }
                return result
            }
            17 -> {
                val response = obj as app.messages.RegionInfoResponse
                val repository = owner as app.location3.LocationRepository
                val location = argument as app.payment3.Location2
                // The spot from payload is wrapped as a LocationResult and written to the
                // repository's location source when the completable is subscribed.
                val record = app.tracking.LocationResult(location)
                val cache = repository.locationSource
                val saveAction = itemlist.TaskAction(18, cache, record)
                val completable: Completable = CompletableFromAction(saveAction)
                // The looked-up spot goes into the location cache; a failure there is logged and
                // ignored, so the region answer is emitted even then.
                return completable.doOnError(ErrorHandlers(7)).onErrorComplete(Functions.alwaysTrue()).toSingleDefault(response)
            }
            18 -> {
                val comment = obj as String
                val store = (owner as OrderCommentSaver).store as CommentStore
                val orderId = argument as OrderId
                // Stores the comment for the order id held in payload, then emits the same text. A
                // store failure reaches the caller as an error, because nothing replaces it here.
                return Completable.fromAction(StorageActions(store, orderId, comment)).toSingleDefault(comment)
            }
            else -> {
                val result = obj as FeeCheckResult
                val outcomeMaybe: Maybe<*>
                // A completed cancellation resets the order (Order.reset) and emits nothing.
                if (result.completed) {
                    (owner as PaymentFlowController).reset()
                    outcomeMaybe = MaybeEmpty.INSTANCE
                } else {
                    val fee = result.fee
                    val outcome: FeeOutcome
                    // The fee is stored on payload's FeeConfirmation only when one is required and
                    // present. For example, feeRequired true with a null fee, or no fee required,
                    // both give FAILED.
                    if (result.feeRequired && fee != null) {
                        (argument as FeeConfirmation).gateway = fee
                        outcome = FeeOutcome.CONFIRM_FEE_REQUIRED
                    } else {
                        outcome = FeeOutcome.FAILED
                    }
                    outcomeMaybe = Maybe.just(outcome)
                }
                return outcomeMaybe
            }
        }
    }
}
