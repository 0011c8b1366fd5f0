/*
 * Bundles many unrelated callbacks into one class that is handed to RxJava operators, a
 * section-list binder, Firebase In-App Messaging and a Google Play tasks failure hook. Each
 * instance pairs a delegate object with an integer caseId. Methods with several behaviors switch
 * on caseId and cast delegate to the type that branch needs, while the other methods ignore
 * caseId. The class keeps no state beyond these two fields, but several branches write into their
 * delegate, such as a presenter's become-driver URL or a resolver's state. accept forwards a
 * triggered in-app message to the registered display, and displayMessage, acting as such a
 * display, copies a message and either shows it at once or defers it to a background image check.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE")

package app.booking2

import app.availability.AvailabilityLoader
import app.checkout.flow.ErrorReporter
import app.checkout.flow.TimeZoneStateAction
import app.checkout.flow.TimestampNode
import app.checkout.flow.TimestampStateAction
import app.delivery.DeliveryRecord
import app.details.DetailsPresenter
import app.dispatch3.BaseFlow
import app.format.CurrencyAmountFormatter
import app.format.NumberFormatter
import app.helper.AppServices
import app.location.CollectionBinder
import app.instrument.TripFunction
import app.messaging.queue.SendException
import app.payment.select.CheckoutPresenter
import app.screen.bindings.ScreenBinder
import app.screen3.PickupDetailsEvent
import app.screen3.PickupDetailsEventMessage
import app.screens.ScreenDelegate
import settings.SettingsTransformV3
import app.tariffs.TariffRepository
import app.tuple.EtaPair
import app.ui.screen.TextFieldPresenter
import app.util4.CollectionUtils
import app.util4.KeyValueEntry
import createorder.CreateOrderFlow
import itemlist.TaskAction
import app.adapters.ServiceItemBinder
import app.builders.CardMessageBuilder
import androidx.work.OneTimeWorkRequest
import app.checkout.PermissionPresenter
import state.PickupDetails
import app.factory.RouteFactory as DialogContentFactory
import app.factory.ActivityNavigator as DialogResultHandler
import app.factory.ModeFactory
import app.factory.TripScreenRouter
import app.display.DisplayNames
import app.eta.EtaFormatter
import app.inapp.InAppMessages
import app.inappcopy.MessageCopier
import app.items.ServiceItem
import app.itemviews.ServiceItemViewHolder
import sectionlist.Binder as ItemBinder
import sectionlist.ChangeSink as ItemView
import app.logging.Logger
import version.LogLevel
import app.messages.FareEstimateType
import app.messages.TripEstimation
import app.messages.ValueResponse
import app.messages.WalletTripAvailabilityParam
import app.messages.WalletTripAvailabilityRequest
import app.payment3.Currency2 as Currency
import app.payment3.EntityId
import app.payment3.TimestampResponse
import app.payment3.Time
import eta.EtaInput
import app.payment3.PaymentMethod
import app.payment3.Waypoint
import app.presentation3.ControllerActivity as BaseActivity
import app.update.UpdateCancelReason
import app.update.UpdatePriority
import app.update.UpdateResult
import app.util4.GeoMath
import app.plugins.ErrorLogConsumer
import ui.contract.MessageStyle as TextStyle
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks as DisplayCallbacks
import com.google.firebase.inappmessaging.FirebaseInAppMessaging as InAppMessaging
import com.google.firebase.inappmessaging.display.FirebaseInAppMessagingDisplay as MessageDisplayer
import com.google.firebase.inappmessaging.internal.DisplayCallbacksImpl
import com.google.firebase.inappmessaging.model.BannerMessage
import com.google.firebase.inappmessaging.model.CardMessage
import com.google.firebase.inappmessaging.model.ImageData
import com.google.firebase.inappmessaging.model.ImageOnlyMessage
import com.google.firebase.inappmessaging.model.InAppMessage
import com.google.firebase.inappmessaging.model.ModalMessage
import com.google.firebase.inappmessaging.internal.TriggeredInAppMessage as TriggeredMessage
import com.google.firebase.inappmessaging.model.UnsupportedMessage
import io.reactivex.rxjava3.functions.Consumer as ValueConsumer
import com.google.firebase.FirebaseApp
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.Data
import androidx.work.Logger as WorkLogger
import androidx.work.WorkManager
import androidx.work.impl.model.WorkSpec

import com.lanviren.taxi.android.presentation.auth.AuthActivity
import com.lanviren.taxi.android.service.InAppMessagesChecker.ImageChecker

import java.util.ArrayList
import java.util.Collections
import java.util.Comparator
import java.util.HashMap
import java.util.LinkedHashSet
import java.util.NoSuchElementException
import java.util.Optional
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import java.util.stream.Collectors

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Function9
import io.reactivex.rxjava3.functions.Predicate
import io.reactivex.rxjava3.internal.operators.completable.CompletableEmpty
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction
import io.reactivex.rxjava3.internal.operators.observable.ObservableEmpty

import android.os.Build
import android.text.TextUtils

import com.google.android.gms.tasks.OnFailureListener
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplay
import com.google.firebase.inappmessaging.FirebaseInAppMessagingRegistrar
import com.google.firebase.inappmessaging.display.FirebaseInAppMessagingDisplayRegistrar
import com.google.firebase.inappmessaging.model.MessageType

/**
 * A caseId that doesn't fit the delegate's actual type fails with ClassCastException at the first
 * cast in the chosen branch, so each instance must be built with the pair its branch expects, as
 * CollectionFilter(state, 24) is in kind 23. caseId only matters in the single-argument apply,
 * create and test; the other overrides ignore it.
 */
class CollectionFilter(val delegate: Any?, val caseId: Int) :
    Function9<Any, Any, Any, Any, Any, Any, Any, Any, Any, Any>,
    Function<Any, Any>,
    ItemBinder,
    BiFunction<Any, Any, Any>,
    Predicate<Any>,
    ValueConsumer<Any>,
    ComponentFactory<Any?>,
    FirebaseInAppMessagingDisplay,
    OnFailureListener {

    /**
     * Builds a new DisplayCallbacksImpl for every message from the callbacks factory's impression
     * storage, clock, schedulers, rate limiter, rate limit, metrics logger and data-collection
     * settings, plus the message itself and its triggering event.
     */
    override fun accept(value: Any) {
        val triggered = value as TriggeredMessage
        val inAppMessaging = delegate as InAppMessaging
        val display = inAppMessaging.display
        // When no display is registered the triggered message is dropped with no log and no
        // callback.
        if (display != null) {
            val message = triggered.message
            val factory = inAppMessaging.callbacksFactory
            display.displayMessage(
                message,
                DisplayCallbacksImpl(
                    factory.impressionStorage,
                    factory.clock,
                    factory.schedulers,
                    factory.rateLimiter,
                    factory.rateLimit,
                    factory.metricsLogger,
                    factory.dataCollection,
                    message,
                    triggered.triggeringEvent
                )
            )
        }
    }

    /**
     * Kind 0 (MenuPresenter): the side menu's rows from its nine inputs in order: payment items
     * exist, a merchant is known, the held balance, cards exist, a card change, the driver status,
     * the wallet onboarding pending, the app state and the balance. Each row is its CardType with
     * the value ItemConsumer kind 0 draws it from: the signed-in passenger's rating (0 is none),
     * the wallet's balance with whether its onboarding is pending, and, only with the brand's
     * become-driver link, whether the driver status badges the become-a-driver row.
     */
    override fun apply(
        t1: Any, t2: Any, t3: Any, t4: Any, t5: Any, t6: Any, t7: Any, t8: Any, t9: Any
    ): Any {
        // The balance arrives as an Optional in the ninth input; an empty Optional or a value that
        // isn't Money gives a null balance, which the WALLET row carries as is.
        val presenter = delegate as MenuPresenter
        val balance = (t9 as? Optional<*>)?.orElse(null) as? app.payment3.Money
        val items = ArrayList<Any?>()
        val config = presenter.session().pendingMsg as? app.messages.BrandConfig
        // Written on every emission before the rows are built: a missing or disabled link sets the
        // field back to null, and that null also keeps the BECOME_A_DRIVER row out of the list
        // below.
        presenter.becomeDriverUrl = config?.becomeDriverLink?.takeIf { config.becomeDriverLinkEnabled }
        items.add(KeyValueEntry(app.sidemenu.CardType.PROFILE, (presenter.session().userInfo as? app.messages.Passenger)?.rating?.takeIf { it != 0f }))
        // The WALLET value nests a second pair; only a literal true in the seventh input marks
        // onboarding as pending, and any other value counts as false.
        items.add(KeyValueEntry(app.sidemenu.CardType.WALLET, KeyValueEntry(balance, t7 == true)))
        // These four rows never carry a value and always follow PROFILE and WALLET in this order.
        for (row in listOf(app.sidemenu.CardType.MY_ORDERS, app.sidemenu.CardType.PROMO, app.sidemenu.CardType.SETTINGS, app.sidemenu.CardType.APP_FEEDBACK)) {
            items.add(KeyValueEntry(row, null))
        }
        // Example: a link that is present but disabled leaves the URL null, so the list ends at
        // APP_FEEDBACK with six rows; with an enabled link a seventh row, BECOME_A_DRIVER, is
        // added, badged only when the sixth input is exactly true.
        if (presenter.becomeDriverUrl != null) {
            items.add(KeyValueEntry(app.sidemenu.CardType.BECOME_A_DRIVER, t6 == true))
        }
        return items
    }

    override fun apply(value: Any): Any {
        // The branch is fixed per instance by caseId; any id not listed below falls to the final
        // branch, which expects a DeliveryRecord.
        return when (caseId) {
            1 -> {
                val waypoint = value as Waypoint
                val presenter = delegate as AddressPresenter
                val dialogRunner = presenter.gateway
                // Opens a dialog through the presenter's gateway, passing the waypoint into
                // ModeFactory with 0 and routing the result through TripScreenRouter with 11; the
                // branch returns whatever run returns.
                dialogRunner.dialogs.run(presenter, ModeFactory(dialogRunner, waypoint, 0), TripScreenRouter(dialogRunner, 11))
            }

            2 -> {
                val estimates = value as Map<*, *>
                val request = WalletTripAvailabilityRequest()
                val selection = delegate as AppServices
                val serviceKey = selection.cameraIds
                val wallet = PaymentMethod.WALLET
                val list = ArrayList<TripEstimation>()
                // Estimates are a map keyed by service, each holding a map from payment method to
                // a list of estimations; a missing service key gives a null inner map and so a
                // request with no parameters.
                val map = estimates[serviceKey] as Map<*, *>?
                for (entry in map?.entries ?: Collections.emptySet()) {
                    // Only lists filed under the WALLET payment method are gathered; estimations
                    // for other methods never reach the request.
                    if (entry.key == wallet) {
                        list.addAll(entry.value as Collection<TripEstimation>)
                    }
                }
                for (estimation in list) {
                    val type = estimation.costType
                    // Example: wallet estimations of type ESTIMATED and FIXED_ESTIMATED each
                    // become one parameter, while one with any other cost type is skipped.
                    if (type != FareEstimateType.ESTIMATED && type != FareEstimateType.FIXED_ESTIMATED) {
                        continue
                    }
                    // The company id is looked up in selection.container by tariff id; a tariff
                    // missing from that map leaves companyId null rather than failing.
                    val mappedId = (selection.container as Map<*, *>)[estimation.tariffId] as EntityId?
                    val param = WalletTripAvailabilityParam()
                    param.companyId = mappedId
                    param.tariffId = estimation.tariffId
                    param.tripCost = estimation.cost
                    // params is created only when the first estimation qualifies, so a request
                    // with no qualifying estimation keeps params null instead of holding an empty
                    // list.
                    if (request.params == null) {
                        request.params = ArrayList<Any?>()
                    }
                    (request.params as MutableList<Any?>).add(param)
                }
                request
            }

            3 -> {
                val list = value as List<Any?>
                val sorter = delegate as SettingsTransformV3
                // Sorts by three keys from TripFunction with indexes 0, 1 and 2: the first in
                // descending order, ties broken by the second and then the third in ascending
                // order. Keys must be non-null, since natural and reverse order comparators throw
                // on null. The result is a new list, and the input list keeps its order.
                list.stream()
                    .sorted(
                        Comparator.comparing(TripFunction(sorter, 0) as java.util.function.Function<Any?, Comparable<Any?>>, Comparator.reverseOrder<Comparable<Any?>>())
                            .thenComparing(TripFunction(sorter, 1) as java.util.function.Function<Any?, Comparable<Any?>>)
                            .thenComparing(TripFunction(sorter, 2) as java.util.function.Function<Any?, Comparable<Any?>>)
                    )
                    .collect(Collectors.toList())
            }

            4 -> {
                val list = value as List<*>?
                val loader = delegate as TariffRepository
                var observable: Observable<*>
                if (list != null && !list.isEmpty()) {
                    // The keys of the listed entries are loaded from the repository. An empty or
                    // null list emits nothing.
                    val missingKeys = ArrayList<Any?>()
                    // Keys are passed in list order with duplicates kept, and each element must be
                    // a KeyValueEntry.
                    for (pair in list as List<KeyValueEntry>) {
                        missingKeys.add(pair.key)
                    }
                    observable = loader.load(missingKeys)
                } else {
                    observable = ObservableEmpty.INSTANCE
                }
                observable
            }

            5 -> {
                val waypoint = value as Waypoint
                val presenter = delegate as WaypointPresenter
                // A waypoint that already has an address is emitted unchanged, with no region
                // lookup. Otherwise the region found for its coordinates is mapped through
                // AccountUpdater with the waypoint, and a lookup or mapping error is logged and
                // replaced by the original waypoint, so this Maybe doesn't error. A lookup that
                // completes empty stays empty.
                if (waypoint.address != null) {
                    Maybe.just(waypoint)
                } else {
                    (presenter.regionService.findRegion(GeoMath.toLatLngOf(waypoint)) as Maybe<Any>)
                        .map(AccountUpdater(waypoint, 0))
                        .doOnError(ErrorLogConsumer(presenter.logger, 17))
                        .onErrorReturnItem(waypoint)
                }
            }

            6 -> {
                // Only the response's value goes to the schedule presenter's date converter, and
                // the converter's result is returned as is.
                val response = value as ValueResponse
                (delegate as SchedulePresenter).dateConverter.convert(response.value)
            }

            10 -> {
                // The incoming value is ignored; the event is built from the name and comment
                // fields' values at the moment of the call, and either one may be null.
                val type = PickupDetailsEvent.SUBMIT_PICKUP_DETAILS
                val form = (delegate as ScreenDelegate).interactor as DetailsPresenter
                val details = form.nameField.valueProperty.value as String?
                val comment = form.commentField.valueProperty.value as String?
                PickupDetailsEventMessage(type, PickupDetails(details, comment))
            }

            12 -> {
                val error = value as Throwable
                val resolver = delegate as AvailabilityLoader
                // A cancelled request isn't logged at all; a NoSuchElementException counts as an
                // empty geocoding result and is logged at info, and any other error is logged at
                // warn with its stack trace.
                if (SendException.codeOf(error) != SendException.MESSAGE_CANCELLED) {
                    val noResults = error is NoSuchElementException
                    val logger = resolver.logger as Logger
                    if (noResults) {
                        logger.info("Zero results for geocoding timezone in point: ${resolver.state}")
                    } else {
                        logger.warn("Error on geocoding timezone in point: ${resolver.state} ${error.message}", error)
                    }
                }
                // Cleared only after logging, because both log messages print resolver.state; the
                // fallback emission below doesn't read it.
                resolver.state = null
                val zone = TimeZone.getDefault()
                val zoneId = zone.id
                // Falls back to the device's default zone, with rawOffset in milliseconds and
                // without daylight saving; for example a zone two hours east of UTC gives 2 ×
                // 3600000 = 7200000.
                val offset: Long = zone.rawOffset.toLong()
                // Emits one pair of zone id and offset, and TimeZoneStateAction runs only after
                // that item, when the stream completes.
                Observable.just(KeyValueEntry(zoneId, offset)).doOnComplete(TimeZoneStateAction(resolver, 0))
            }

            14 -> {
                val items = (value as TimestampResponse).timestamps
                // A null timestamp list becomes an empty one, so the result is always a present
                // Optional, possibly of an empty list.
                val stream = (if (items == null) Collections.emptyList<Time>() else items as List<Time>).stream()
                val mapper = delegate as EtaInput
                // Every time is paired with the delegate's zoneId rather than a zone of its own,
                // and the order follows the response.
                Optional.of(stream.map { time -> EtaInput(time.timestamp, time.offset, mapper.zoneId) }.collect(Collectors.toList()))
            }

            15 -> {
                val loader = delegate as TimestampNode
                // Ignores the value and emits a single empty Optional, then runs
                // TimestampStateAction on completion.
                Observable.just(Optional.empty<Any>()).doOnComplete(TimestampStateAction(loader, 0))
            }

            16 -> {
                val error = value as Throwable
                val stopSignal = CreateOrderFlow.SENTINEL
                val search = delegate as CreateOrderFlow
                // The sentinel error is compared by identity and never logged; NO_CONNECTION and
                // DISCONNECTED failures are also kept out of the error log.
                if (error !== stopSignal) {
                    val code = SendException.codeOf(error)
                    if (code != SendException.NO_CONNECTION && code != SendException.DISCONNECTED) {
                        (search.logger as Logger).error("Search drivers has failed", error)
                    }
                }
                // Whatever the error, one pair of nulls is emitted, and on completion TaskAction
                // kind 16 receives the search flow and the original error, the sentinel included.
                Observable.just(KeyValueEntry(null, null)).doOnComplete(TaskAction(16, search, error))
            }

            18 -> {
                val result: UpdateResult
                // An UpdateCancelReason with ordinal 0 maps to USER_CANCELLED; any other reason
                // maps to UPDATED when the delegate priority is REQUIRED and to UPDATING
                // otherwise.
                if ((value as UpdateCancelReason).ordinal != 0) {
                    val required = UpdatePriority.REQUIRED
                    result = if (delegate as UpdatePriority == required) UpdateResult.UPDATED else UpdateResult.UPDATING
                } else {
                    result = UpdateResult.USER_CANCELLED
                }
                result
            }

            19 -> {
                val error = value as Throwable
                val loader = delegate as TimestampNode
                val kind = SendException.codeOf(error)
                // delegate must be both a TimestampNode and a BaseFlow, since the logger is taken
                // from the BaseFlow side.
                val logger = (loader as BaseFlow).logger as Logger
                // Cancelled requests are logged at debug, QUEUE_RESET is not logged at all, and
                // any other failure is logged as an error.
                if (kind == SendException.MESSAGE_CANCELLED) {
                    logger.log(LogLevel.DEBUG, error, "Region info future (request message) have canceled")
                } else if (kind != SendException.QUEUE_RESET) {
                    logger.error("Error on receiving region info", error)
                }
                // Emits one empty Optional, then clears the node's state through emitState(null)
                // when the stream completes.
                Observable.just(Optional.empty<Any>()).doOnComplete { loader.emitState(null) }
            }

            23 -> {
                val state = value as EtaPair
                val presenter = delegate as CheckoutPresenter
                val observable: Observable<*>
                // state.first holds the available payment methods; only when it contains
                // CREDIT_CARD does the stream go on after the first item.
                if ((state.first as Collection<*>).contains(PaymentMethod.CREDIT_CARD)) {
                    // Each removal change of the stored cards emits the same state again through
                    // kind 24, which drops the change value and returns the pair it was built
                    // with.
                    val cardUpdates = ((presenter.cardLookup.secondary as CollectionBinder).store.removalChanged as Observable<Any>)
                        .map(CollectionFilter(state, 24) as Function<Any, Any>)
                    // concat emits the current state first and only then subscribes to card
                    // changes, so subscribers always get the state before any repeat.
                    observable = Observable.concat(Observable.just(state), cardUpdates)
                } else {
                    observable = Observable.just(state)
                }
                observable
            }

            // Returns the pair this instance was built with, whatever the input.
            24 -> delegate as EtaPair

            25 -> {
                val granted = value as Boolean
                val presenter = delegate as PermissionPresenter
                val completable: Completable
                // A granted permission completes at once; otherwise the chain waits on the
                // completable returned by the dialog runner for DialogContentFactory 16 and
                // DialogResultHandler 9.
                if (granted) {
                    completable = CompletableEmpty.INSTANCE
                } else {
                    val dialogRunner = presenter.dialogRunner
                    completable = dialogRunner.run(presenter, DialogContentFactory(dialogRunner, 16), DialogResultHandler(dialogRunner, 9))
                }
                completable
            }

            else -> {
                val order = value as DeliveryRecord
                val actions = delegate as ScreenBinder
                val immediate = order.enabled
                val handler = actions.handler
                val completable: Completable
                // An enabled record passes the whole record to TaskAction kind 2, while a disabled
                // one passes only its id to kind 3. In both cases the action runs when the
                // completable is subscribed, not here.
                if (immediate) {
                    completable = CompletableFromAction(TaskAction(2, handler, order))
                } else {
                    completable = Completable.fromAction(TaskAction(3, handler, order.id))
                }
                completable
            }
        }
    }

    /**
     * delegate must be a ServiceItemBinder and view a ServiceItemViewHolder. Every view is set on
     * each call, so a reused holder keeps nothing from its previous item.
     */
    override fun bind(item: Any?, view: ItemView) {
        val service = item as ServiceItem
        val binder = delegate as ServiceItemBinder
        val holder = view as ServiceItemViewHolder
        holder.checkMark.setVisible(service.selected)
        val titleView = holder.titleView
        val serviceContext = service.context
        var name = service.name
        // A service without its own name shows a display name derived from its type and the
        // context's region.
        if (name == null) {
            val region = serviceContext.settings.region()
            name = DisplayNames.serviceName(service.type, region)
        }
        // Example: name Comfort with showRegion true and a region titled North gives the title
        // Comfort / North.
        val title = if (service.showRegion) "$name / ${serviceContext.settings.region().title()}" else name
        titleView.setText(title)
        val price = service.priceInfo
        // An unavailable price wins over the other flags: it hides the price text, the demand
        // badge and the warning even when highDemand or a warning is set. Example: price present,
        // unavailable false, highDemand true and warning null shows the price in normal style with
        // the demand icon and no warning.
        val unavailable = price != null && price.unavailable
        val highDemand = price != null && !unavailable && price.highDemand
        val hasWarning = price != null && !unavailable && price.warning != null
        holder.unavailableView.setVisible(unavailable)
        val formatters = binder.formatters
        val priceText: String? = if (price != null && !unavailable) {
            DisplayNames.priceText(price.price, price.priceType, binder.texts(), formatters.valueFormatter())
        } else {
            null
        }
        val priceView = holder.priceView
        priceView.setText(priceText)
        // A warning switches the price text to the error style; without one it is set back to
        // normal.
        priceView.setStyle(if (hasWarning) TextStyle.ERROR else TextStyle.NORMAL)
        val warningView = holder.warningView
        warningView.setVisible(hasWarning)
        // hasWarning is only true when price is non-null, which the !! relies on.
        warningView.setText(if (hasWarning) formatters.valueFormatter().format(price!!.warning) else null)
        val demandView = holder.demandView
        demandView.setVisible(highDemand)
        val icons = binder.icons
        demandView.setImage(if (highDemand) icons.resolve("HIGH_DEMAND") else null)
        val iconView = holder.iconView
        // The small placeholder icon is set on every bind, before the service image.
        iconView.setPlaceholder(icons.resolve("SERVICE_TYPE_PLACEHOLDER_SMALL"))
        iconView.setImage(service.image)
        val etaView = holder.etaView
        val eta = service.eta
        // A null or hidden ETA hides the view and clears its text. Otherwise the from-to range is
        // formatted, and a fee, when present, is formatted as money and joined to it through the
        // texts' etaWithFee.
        if (eta != null && !eta.hidden) {
            val etaText = EtaFormatter.format(formatters.valueFormatter(), formatters.durationFormatter(), eta.from, eta.to)
            val fee = eta.fee
            val text = if (fee != null) binder.texts().etaWithFee(etaText, formatters.valueFormatter().formatMoney(fee, false)) else etaText
            etaView.setVisible(true)
            etaView.setText(text)
        } else {
            etaView.setVisible(false)
            etaView.setText(null)
        }
    }

    /**
     * delegate must be the activity the message is shown over. The incoming message is first
     * rebuilt field by field through MessageCopier, and from then on the copy, not the original,
     * is stored and shown.
     */
    override fun displayMessage(message: InAppMessage?, callbacks: DisplayCallbacks) {
        val activity = delegate as BaseActivity
        val copy: InAppMessage? = if (message != null) {
            when (message.messageType) {
                // A null message or one with a null type gives a null copy, which is reported as
                // skipped at the end.
                null -> null

                MessageType.CARD -> {
                    val card = message as CardMessage
                    val builder = CardMessageBuilder()
                    builder.body = MessageCopier.copyText(card.body)
                    builder.title = MessageCopier.copyText(card.title)
                    builder.primaryAction = MessageCopier.copyAction(card.primaryAction)
                    builder.secondaryAction = MessageCopier.copyAction(card.secondaryAction)
                    builder.backgroundColor = MessageCopier.copyColor(card.backgroundColor)
                    builder.landscapeImage = MessageCopier.copyImage(card.landscapeImage)
                    builder.portraitImage = MessageCopier.copyImage(card.portraitImage)
                    builder.build(MessageCopier.copyMetadata(card.campaignMetadata), MessageCopier.copyData(card.data))
                }

                MessageType.MODAL -> {
                    val modal = message as ModalMessage
                    val title = MessageCopier.copyText(modal.title)
                    val body = MessageCopier.copyText(modal.body)
                    val backgroundColor = MessageCopier.copyColor(modal.backgroundColor)
                    val action = MessageCopier.copyAction(modal.action)
                    val image = MessageCopier.copyImage(modal.image)
                    val metadata = MessageCopier.copyMetadata(modal.campaignMetadata)
                    val data = MessageCopier.copyData(modal.data)
                    // The checks run after every field is copied: a modal without a title or a
                    // non-empty background color, or with an action that has no button, throws
                    // IllegalArgumentException out of displayMessage before anything is stored or
                    // shown.
                    if (title == null) throw IllegalArgumentException("Modal model must have a title")
                    if (action != null && action.button == null) throw IllegalArgumentException("Modal model action must be null or have a button")
                    if (TextUtils.isEmpty(backgroundColor)) throw IllegalArgumentException("Modal model must have a background color")
                    ModalMessage(metadata, title, body, image, action, backgroundColor, data)
                }

                MessageType.IMAGE_ONLY -> {
                    val imageOnly = message as ImageOnlyMessage
                    val action = MessageCopier.copyAction(imageOnly.action)
                    val image = MessageCopier.copyImage(imageOnly.imageData)
                    val metadata = MessageCopier.copyMetadata(imageOnly.campaignMetadata)
                    val data = MessageCopier.copyData(imageOnly.data)
                    // An image-only message must carry image data; its action may be null.
                    if (image == null) throw IllegalArgumentException("ImageOnly model must have image data")
                    val result = ImageOnlyMessage(metadata, MessageType.IMAGE_ONLY, data)
                    result.imageData = image
                    result.action = action
                    result
                }

                MessageType.BANNER -> {
                    val banner = message as BannerMessage
                    val title = MessageCopier.copyText(banner.title)
                    val body = MessageCopier.copyText(banner.body)
                    val action = MessageCopier.copyAction(banner.action)
                    val image = MessageCopier.copyImage(banner.image)
                    val backgroundColor = MessageCopier.copyColor(banner.backgroundColor)
                    val metadata = MessageCopier.copyMetadata(banner.campaignMetadata)
                    val data = MessageCopier.copyData(banner.data)
                    // A banner needs a title and a non-empty background color; body, image and
                    // action may be null.
                    if (title == null) throw IllegalArgumentException("Banner model must have a title")
                    if (TextUtils.isEmpty(backgroundColor)) throw IllegalArgumentException("Banner model must have a background color")
                    BannerMessage(metadata, title, body, image, action, backgroundColor, data)
                }

                // An unsupported message keeps only its campaign metadata and data; it passes the
                // type check below, gets no image, and is shown at once.
                MessageType.UNSUPPORTED -> {
                    val metadata = MessageCopier.copyMetadata(message.campaignMetadata)
                    UnsupportedMessage(metadata, MessageType.UNSUPPORTED, MessageCopier.copyData(message.data))
                }
            }
        } else {
            null
        }
        val context = activity.applicationContext
        if (copy?.messageType != null) {
            val currentTimeMillis = System.currentTimeMillis()
            // The message and its callbacks are kept under the current time in milliseconds; the
            // same number goes to the background work as MESSAGE_KEY, tying the work to this
            // entry.
            InAppMessages.pending.put(currentTimeMillis, Pair(copy, callbacks))
            // Orientation value 2 is treated as landscape here.
            val isLandscape = context.resources.configuration.orientation == 2
            val image: ImageData? = when (copy.messageType) {
                MessageType.CARD -> {
                    val card = copy as CardMessage
                    val portrait = card.portraitImage
                    val landscape = card.landscapeImage
                    // The card image that matches the orientation is preferred; if it is missing
                    // or its URL is null or blank, the other one is taken, and that one may itself
                    // be missing. Example: in landscape with a blank landscape URL and a set
                    // portrait URL, the portrait image is chosen.
                    var chosen = if (isLandscape) landscape else portrait
                    if (chosen != null) {
                        val url = chosen.imageUrl
                        if (url == null || url.isBlank()) {
                            chosen = if (!isLandscape) landscape else portrait
                        }
                    } else {
                        chosen = if (!isLandscape) landscape else portrait
                    }
                    chosen
                }

                MessageType.IMAGE_ONLY -> (copy as ImageOnlyMessage).imageData
                MessageType.MODAL -> (copy as ModalMessage).image
                MessageType.BANNER -> (copy as BannerMessage).image
                else -> null
            }
            // Only an image with a non-blank URL defers the message; any other message falls
            // through and is shown at once below.
            if (image != null) {
                val url = image.imageUrl
                if (url != null && !url.isBlank()) {
                    // Hand the message to a background image check instead of showing it now
                    val workManager = WorkManager.getInstance(context)
                    val builder = OneTimeWorkRequest.Builder(ImageChecker::class.java)
                    val policy = BackoffPolicy.EXPONENTIAL
                    val unit = TimeUnit.SECONDS
                    builder.backoffCriteriaSet = true
                    val workSpec = builder.workSpec as WorkSpec
                    workSpec.backoffPolicy = policy
                    // Exponential backoff with a 20 second delay: 20000 ms lies between the 10000
                    // ms minimum and the 18000000 ms maximum checked here, so neither warning
                    // fires and coerceIn keeps 20000.
                    val toMillis = unit.toMillis(20L)
                    val tag = WorkLogger.tagWithPrefix("WorkSpec")
                    if (toMillis > 18000000L) {
                        WorkLogger.get().warning(tag, "Backoff delay duration exceeds maximum value")
                    }
                    if (toMillis < 10000L) {
                        WorkLogger.get().warning(tag, "Backoff delay duration less than minimum value")
                    }
                    workSpec.backoffDelayDuration = toMillis.coerceIn(10000L, 18000000L)
                    // The worker's input carries the pending entry's millisecond key and the image
                    // URL.
                    val map = HashMap<String, Any?>()
                    map.put("MESSAGE_KEY", currentTimeMillis)
                    map.put("MESSAGE_IMAGE_KEY", url)
                    val inputData = Data(map)
                    Data.toByteArrayInternal(inputData)
                    (builder.workSpec as WorkSpec).input = inputData
                    val triggers = LinkedHashSet<Constraints.ContentUriTrigger>()
                    val networkType = NetworkType.CONNECTED
                    // Content URI triggers are only passed on API 24 and newer, and the set is
                    // empty either way; apart from the false flags and the -1 values, the work
                    // requires a connected network.
                    val contentTriggers = if (Build.VERSION.SDK_INT >= 24) triggers.toSet() else emptySet()
                    val constraints = Constraints(networkType, false, false, false, false, -1L, -1L, contentTriggers)
                    (builder.workSpec as WorkSpec).constraints = constraints
                    workManager.enqueue(builder.build())
                    // Returns without showing anything, leaving the message in
                    // InAppMessages.pending.
                    return
                }
            }
            InAppMessages.logger.debug("Continue displaying in app message: {}", copy)
            // The Firebase display component gets this copy and its callbacks set before
            // showForActivity shows them over the delegate activity.
            val displayer = FirebaseApp.getInstance().get(MessageDisplayer::class.java) as MessageDisplayer
            displayer.currentMessage = copy
            displayer.currentCallbacks = callbacks
            displayer.showForActivity(activity)
        } else {
            // Reached for a null message or a null type; copy is null here and is passed on with 0
            // as the third argument.
            InAppMessages.reportSkipped("Message type is null", copy, 0L)
        }
    }

    override fun create(container: ComponentContainer): Any? {
        return when (caseId) {
            // caseId 21 builds through the in-app messaging registrar and any other id through the
            // display registrar, with delegate cast to that registrar.
            21 -> FirebaseInAppMessagingRegistrar.a(delegate as FirebaseInAppMessagingRegistrar, container)
            else -> FirebaseInAppMessagingDisplayRegistrar.a(delegate as FirebaseInAppMessagingDisplayRegistrar, container)
        }
    }

    /**
     * Only logs the failure as a warning; nothing is retried or shown to the user.
     */
    override fun onFailure(e: Exception) {
        val activity = delegate as AuthActivity
        activity.logger.warn("Phone Number Hint failed", e)
    }

    override fun test(value: Any): Boolean {
        return when (caseId) {
            13 -> {
                val set = value as Set<*>
                val filter = delegate as ErrorReporter
                // Passes only when the key set differs from the last one or none was recorded.
                // Repeated equal sets are dropped.
                run {
                    // The last set is only read here; this predicate doesn't store a passing set
                    // into filter.states.
                    val lastKeys = filter.states as Set<*>?
                    if (lastKeys == null || lastKeys != set) {
                        return true
                    }
                }
                false
            }

            else -> {
                // Passes only pairs whose first element, an Int index, equals the presenter's
                // currently selected index.
                val pair = value as EtaPair
                val presenter = delegate as TabsPresenter
                (pair.first as Int) == presenter.selectedIndex()
            }
        }
    }

    /**
     * Turns a money text field edit, given as the previous and current pairs of amount and text,
     * into a new pair. The currency's decimal count decides how the typed digits map to an amount
     * in hundredths.
     */
    override fun apply(first: Any, second: Any): Any {
        var multiplier = 1
        val previous = first as EtaPair
        val current = second as EtaPair
        val presenter = delegate as TextFieldPresenter
        val decimals = CurrencyAmountFormatter.decimalsFor(presenter.helperProperty as Currency)
        val previousText = TextFieldPresenter.extractString(previous.second as Optional<*>)
        var currentText = TextFieldPresenter.extractString(current.second as Optional<*>)
        // For currencies with more than two decimals, the previous text loses decimals minus 2
        // trailing digits and a one-character edit is replayed on it. Example with 3 decimals:
        // previous 12345 trims to 1234; typing to 123456 appends 6, giving 12346; deleting to 1234
        // drops the last character, giving 123.
        if (decimals > 2 && !CollectionUtils.isEmpty(previousText) && !CollectionUtils.isEmpty(currentText)) {
            val builder = StringBuilder(previousText)
            val length = previousText.length
            val length1 = currentText.length
            builder.delete(length - (decimals - 2), length)
            // Edits of any other length, such as a paste, leave just the trimmed previous text.
            if (Math.abs(length - length1) == 1) {
                val previousChars = previousText.toCharArray()
                val currentChars = currentText.toCharArray()
                var index = 0
                while (true) {
                    if (index >= Math.min(previousChars.size, currentChars.size)) {
                        if (length1 > length) {
                            builder.append(currentText[length1 - 1])
                            break
                        }
                        builder.delete(builder.length - 1, builder.length)
                        break
                    }
                    // A difference before the end of the shorter text means the edit was made
                    // inside the text; the loop stops and the trimmed text is kept without that
                    // edit.
                    if (previousChars[index] != currentChars[index]) {
                        break
                    }
                    index++
                }
            }
            currentText = builder.toString()
        }
        val amount: Long
        // If currentText is null or empty, the amount is 0.
        if (currentText != null && currentText.isNotEmpty()) {
            // The text must hold digits only, since parseLong throws on anything else. Zero
            // decimals scale by 100 and one decimal by 10, while two or more keep the value, so a
            // typed 5 becomes 500, 50 or 5 hundredths.
            val parsed = java.lang.Long.parseLong(currentText)
            if (decimals != 0) {
                if (decimals == 1) {
                    multiplier = 10
                }
            } else {
                multiplier = 100
            }
            amount = parsed * multiplier
        } else {
            amount = 0L
        }
        val boxedAmount: Long = amount
        val formatted: String?
        if (amount != 0L) {
            // The amount is divided by 100 and formatted with the currency's decimal count as both
            // the minimum and maximum digits; for example 12346 with 3 decimals formats 123.46
            // with three fraction digits.
            val units = amount / 100.0
            val scale = CurrencyAmountFormatter.decimalsFor(presenter.helperProperty as Currency)
            formatted = NumberFormatter.DEFAULT_FORMATTER.formatWithDigits(units, scale, scale)
        } else {
            formatted = null
        }
        // A zero amount gives an empty Optional, so the returned pair holds 0 with no text.
        val optional = Optional.ofNullable(formatted)
        return EtaPair(boxedAmount, optional)
    }
}
