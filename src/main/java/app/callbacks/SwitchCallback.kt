@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE")

package app.callbacks

import app.authentication.AuthStateAction
import android.content.Intent
import android.location.Address
import android.os.Bundle
import android.util.Log
import app.tuple.EtaPair
import changes.PlaceChange
import changes.PlacePayload
import com.google.android.gms.internal.measurement.R1_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId as EnqueuedReport
import com.google.firebase.messaging.WakeLockHolder
import com.google.firebase.messaging.WithinAppServiceConnection
import com.google.firebase.sessions.SessionEvent
import com.google.firebase.sessions.SessionEvents
import converters.PlaceConverter
import crashlog.CrashLogSender
import app.di2.InstanceProvider
import dto.FieldRequirements
import dto.LookupPlaceRequest
import app.payment2.UpdateBrandMerchantRequest
import app.payment2.DeletePaymentAccountMessage
import app.payment2.SetDefaultPaymentAccountMessage
import app.payment.card.CardData
import app.payment.card.CardItem
import app.location.CollectionBinder
import app.dispatch5.PaymentAccountManager
import app.sync.DispatchFunction
import app.helper.CompositeHelper
import app.proto3.Message2
import dto.UpdatePlaceRequest
import app.payment3.Fee as Usage
import app.payment3.FeeValue as UsageCharge
import app.payment3.FeeType as UsageType
import effects.SuccessEffect
import app.core.io.Entity
import messages.MessageBuilder as EnumOrdinals
import fees.FeeFormatter
import format.DayFormatter
import app.support.GeocoderSource as AndroidGeocoder
import app.support.GooglePlacesSource as AndroidNearbyPlaces
import app.support.TaskStep as ResponseHandler
import app.cards.CardFormatter
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.MaybeSource
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import io.reactivex.rxjava3.internal.fuseable.FuseToMaybe
import io.reactivex.rxjava3.internal.operators.completable.CompletableEmpty
import io.reactivex.rxjava3.internal.operators.maybe.MaybeFromCompletable
import io.reactivex.rxjava3.internal.operators.observable.ObservableFlatMapCompletableCompletable
import io.reactivex.rxjava3.internal.operators.single.SingleDoOnSuccess
import java.util.Objects
import java.util.Optional
import java.io.IOException
import java.util.Calendar
import java.util.LinkedList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ScheduledFuture
import org.json.JSONException
import org.json.JSONObject
import kotlin.text.Charsets
import app.session3.LocationProcessor
import app.logging.Logger
import app.presenter.state.NotificationType
import app.util4.KeyValueEntry
import app.payment3.DeleteProfileResponse
import app.payment3.Point2 as Coordinates
import model.Destination
import model.navigate
import app.payment3.FeeType
import app.payment3.Address2 as GeocodedAddress
import app.payment3.Money
import app.payment3.EntityId
import app.payment3.Place
import app.payment3.UnitSystem
import app.checkout.Navigator
import app.server.ServerUrl as Endpoints
import network.Environment
import app.passenger.ui.OptionViewHolder
import orders.OrderMatcher
import places.PlaceBuffer
import app.messages.PrimaryCustomerOrderDetails
import app.messaging.queue.MessageSender
import deletion.ServiceAction
import app.checkout2.CheckoutPresenter
import app.checkout2.formatters
import remote.RemotePlaceRepository
import repository.PlaceRepository
import app.location.LookupBinder as PlaceCheckService
import requests.PlaceRequests
import app.location.SingleLookupBinder as PlaceSyncService
import app.location.RequestService
import app.session2.ConnectionAction
import routing.RouterHost
import sectionlist.Binder
import sectionlist.ChangeSink
import screens.BaseViewModel
import settings.SettingsViewModel
import app.photo.StartupTask
import app.payment.MerchantRef
import app.payment.GatewayRegistry
import app.fare.FareItem
import app.fare.InfoItem
import topup.PendingPlaceSync
import topup.TopUpFields
import app.helper.TopUpMethodResolver
import app.dispatch4.LambdaDispatcher
import executors.ExecutorHolder
import transforms.ResponseTransform
import util.UnitConversions
import app.util4.CollectionUtils as Utils
import kotlin.Pair as ValuePair
import util.WeekDays

/**
 * Callback shared by many call sites; [kind] selects the behaviour and [target]
 * holds the object the chosen behaviour works on.
 */
class SwitchCallback(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : Continuation<Any?, Any?>, Function<Any, Any>, SuccessContinuation<Any?, Any?>, Binder,
    OnCompleteListener<Any?>, Predicate<Any> {

    override fun apply(o: Any): Any = when (kind) {
        2 -> {
            val list = o as List<*>?
            val store = target as AndroidGeocoder
            if (list != null && list.size != 0) {
                val address = list[0] as Address
                val parsed = GeocodedAddress(Coordinates(address.latitude, address.longitude))
                parsed.houseNumber = address.subThoroughfare
                parsed.street = address.thoroughfare
                parsed.subLocality = address.subLocality
                parsed.locality = address.locality
                parsed.district = address.subAdminArea
                parsed.province = address.adminArea
                parsed.country = address.countryName
                parsed.postCode = address.postalCode
                parsed.countryCode = address.countryCode
                parsed.poiName = address.featureName
                parsed.premise = address.premises
                parsed.formattedAddress = if (address.maxAddressLineIndex >= 0) address.getAddressLine(0) else null
                parsed
            } else {
                store.log.logError("Error on geocoding on android platform.")
                throw Exception("Error on geocoding on android platform.")
            }
        }
        3 -> {
            val query = o as PlaceBuffer
            val search = target as AndroidNearbyPlaces
            val accumulator = LinkedList<Any?>()
            try {
                accumulator.addAll(PlaceConverter.convert(query))
                accumulator
            } catch (ex: Exception) {
                search.log.logThrowable("Error on loading nearby places on android platform.", ex)
                throw Exception("Error on loading nearby places on android platform.", ex)
            } finally {
                query.release()
            }
        }
        5 -> if (target is CollectionBinder) {
            // A removed card's stored account: its deletion's result.
            val request = DeletePaymentAccountMessage()
            request.paymentAccountId = ((o as CardItem).data as CardData).id
            (target.model as PaymentAccountManager).client.api.sendForResult<Message2>(request).map(DispatchFunction(26))
        } else {
            val address: Entity = o as PlaceChange
            val iterator = target as PlaceRequests
            val addressModel = (address.payload as PlacePayload).place
            val baseService = iterator.repository as RemotePlaceRepository
            val lookupRequest = LookupPlaceRequest()
            lookupRequest.place = addressModel
            val baseSingle = baseService.client.api.lookup(lookupRequest)
                .map(ResponseTransform(26))
            val callback = SuccessEffect(7, iterator, address)
            SingleDoOnSuccess(baseSingle, callback)
        }
        6 -> {
            val address = o as Place
            val iterator = (target as PlaceRepository) as RemotePlaceRepository
            val request = UpdatePlaceRequest()
            request.place = address
            iterator.client.api.update(request)
        }
        7 -> {
            val initializable = (target as InstanceProvider).get() as StartupTask
            Completable.fromRunnable(initializable)
        }
        13 -> (target as ConnectionAction).execute(o as MessageSender)
        14 -> {
            val router = o as Destination
            ((target as RouterHost).navigator as Navigator).navigate(router)
            CompletableEmpty.INSTANCE
        }
        16 -> {
            val logger = o as Endpoints
            val baseService = target as CrashLogSender
            val path = logger.resolvePath("api/log/" + baseService.logId)
            val body = JSONObject()
            try {
                body.put("BUNDLE", baseService.bundleId)
                val packageInfo = Environment.buildInfo
                body.put("APP_BUILD_NUMBER", packageInfo.buildNumber as String)
                body.put("APP_VERSION", packageInfo.version as String)
                body.put("IS_CRASH", true)
            } catch (ignored: JSONException) {
            }
            val serialized = body.toString()
            val retry = ResponseHandler(28)
            baseService.client.post(path, serialized, retry).ignoreElement()
        }
        18 -> {
            val results = o as List<*>
            ValuePair(results, target as Map<*, *>)
        }
        19 -> {
            val fetched = o as ValuePair<*, *>
            val collector = target as UpdateBrandMerchantRequest
            val manager = collector.walletSettings
            GatewayRegistry(collector.merchantId, collector.merchantName, fetched.first as List<*>, fetched.second as Map<*, *>, manager?.topUpLimit)
        }
        20 -> if (target is CompositeHelper) {
            // A selected card's accounts to make the default, by id.
            val manager = (target.secondary as CollectionBinder).model as PaymentAccountManager
            Observable.fromIterable(o as HashSet<*>).flatMapCompletable { id ->
                val request = SetDefaultPaymentAccountMessage()
                request.paymentAccountId = id as EntityId
                manager.client.api.sendWithAcknowledgement(request)
            }
        } else {
            val updates = o as HashSet<*>
            val baseService = target as PendingPlaceSync
            if (updates.isEmpty()) {
                CompletableEmpty.INSTANCE
            } else {
                val task = baseService.requests as PlaceRequests
                val base = Observable.fromIterable(updates)
                val service = task.repository
                Objects.requireNonNull(service)
                @Suppress("UNCHECKED_CAST")
                ObservableFlatMapCompletableCompletable(
                    base,
                    SwitchCallback(service, 6) as Function<Any, CompletableSource>,
                    false
                )
            }
        }
        21 -> {
            val wrapper = o as DeleteProfileResponse
            val collector = target as ServiceAction
            if (wrapper.success) {
                val source = ((collector.formatter as CardFormatter).holder as SwitchCallback).target as LocationProcessor
                val config = source.profileController
                Objects.requireNonNull(config)
                val completable = source.createLifecycleCompletable(AuthStateAction(config, 13), AuthStateAction(config, 10))
                if (completable is FuseToMaybe<*>) {
                    completable.fuseToMaybe()
                } else {
                    MaybeFromCompletable<Any>(completable)
                }
            } else {
                Maybe.just(wrapper.reason)
            }
        }
        22 -> (target as PlaceSyncService).lookup(o as EntityId)
        23 -> (target as RequestService).fetchSingle(o as EntityId)
        24 -> (target as PlaceCheckService).lookup(o as EntityId)
        25 -> {
            val values = o as MerchantRef
            val loader = target as TopUpMethodResolver
            val task = values.partner
            (loader.dispatcher as ExecutorHolder).observe().firstElement().flatMap(
                LambdaDispatcher(loader, task, 27) as Function<Any, MaybeSource<Any>>
            )
        }
        26 -> {
            val usageDetail = o as Usage?
            val promo = target as Money?
            val discounted = if (promo == null || usageDetail == null ||
                usageDetail.type != UsageType.TRANSACTIONAL
            ) {
                null
            } else {
                var percentage = 0.0
                var amount = 0L
                for (element in Utils.orEmpty(usageDetail.values) as List<UsageCharge>) {
                    amount += element.amount
                    percentage += element.percent
                }
                val fromCharges = Math.round(promo.amount * percentage / 100.0)
                val totalCharges = amount + fromCharges
                if (totalCharges > 0) Money(totalCharges, promo.currency) else null
            }
            Optional.ofNullable(discounted)
        }
        28 -> {
            val event = o as SessionEvent
            val serialized = SessionEvents.SESSION_EVENT_ENCODER.encode(event)
            Log.d("EventGDTLogger", "Session Event: $serialized")
            serialized.toByteArray(Charsets.UTF_8)
        }
        else -> {
            val value = o as Optional<*>
            val store: BaseViewModel = target as SettingsViewModel
            val results = LinkedList<KeyValueEntry>()
            results.add(KeyValueEntry(NotificationType.SAVED_PLACES, null))
            val config = store.featureFlags.current()
            if (config.appearance.isEnabled()) {
                results.add(KeyValueEntry(NotificationType.APPEARANCE, true))
            }
            val details = store.config().contact
            if (Utils.hasText(details.phone) || Utils.hasText(details.email) ||
                Utils.hasText(details.messengerLink) || Utils.hasText(details.chatLink) ||
                Utils.hasText(details.supportLink) || Utils.hasText(details.website) ||
                Utils.hasText(details.facebookPage) || Utils.hasText(details.instagramPage) ||
                Utils.hasText(details.twitterPage) || Utils.hasText(details.whatsappNumber) ||
                Utils.hasText(details.telegramHandle)
            ) {
                results.add(KeyValueEntry(NotificationType.GET_IN_TOUCH, null))
            }
            if (value.isPresent) {
                results.add(KeyValueEntry(NotificationType.UPDATE_AVAILABLE, null))
            }
            results
        }
    }

    override fun bind(o1: Any?, o2: ChangeSink?) {
        val state = o1 as InfoItem
        val binding = o2 as FareItem
        val store = target as CheckoutPresenter
        val finalView = binding as OptionViewHolder
        val destination = finalView.leadingLabel
        val payload = store.clock as R1_2
        val category = EnumOrdinals.ordinal(state.fareInfoType)
        val request = state.fixedPriceFare
        val order = state.periodFare
        val screen = state.tariffFare
        val line = state.fareState
        val fare = state.fareOptions
        val bucket = payload.b as UnitSystem
        val packet = payload.c as CheckoutPresenter
        val label = when (category) {
            0 -> {
                val value = screen.perKilometerAmount
                Money(value, line).also {
                    it.amount = UnitConversions.convertRate(value, bucket)
                }.let { packet.session.measureFormatter().format(it) + " / " + packet.getDistanceLocalizator(bucket).distanceLabel }
            }
            1 -> packet.strings().hourlyPriceLabel()
            2 -> request.name
            3 -> packet.couponDetails().flagDownText()
            4 -> packet.strings().waitingPriceLabel()
            5 -> packet.couponDetails().minFareText()
            6 -> {
                val strings = packet.strings()
                val basePrice = packet.strings()
                val value = screen.perKilometerAmount
                Money(value, line).also {
                    it.amount = UnitConversions.convertRate(value, bucket)
                }.let {
                    val fragment = packet.session.measureFormatter().format(it)
                    val waitTime = Money(screen.perHourAmount / 60L, line)
                    val meetingPoint = packet.session.measureFormatter().format(waitTime)
                    val tail = fragment + " / " + packet.getDistanceLocalizator(bucket).distanceLabel
                    val head = "$meetingPoint / ${strings.minuteSuffix()}"
                    when (state.taximeterMode.ordinal) {
                        0 -> basePrice.distanceAndTimeRate(head, tail)
                        1 -> basePrice.distanceOrTimeRate(head, tail)
                        else -> null
                    }
                }
            }
            7 -> FeeFormatter.typeLabel(fare.type, packet.formatters.fareLabels())
            8 -> packet.strings().includedLabel()
            9 -> packet.couponDetails().fixedPriceText()
            10 -> order.name
            else -> null
        }
        destination.showText(label)
        val payloadCopy = store.clock as R1_2
        val kindCopy = EnumOrdinals.ordinal(state.fareInfoType)
        val clientCopy = payloadCopy.c as CheckoutPresenter
        val extraLabel = when (kindCopy) {
            7 -> {
                if (!fare.type.equals(FeeType.TRANSACTIONAL)) {
                    null
                } else {
                    clientCopy.strings().transactionalFeeNote()
                }
            }
            10 -> {
                val formatter = clientCopy.formatters.days()
                val shown = StringBuilder(
                    clientCopy.strings().periodLabel(order.beginTime, order.endTime)
                )
                val excluded = order.days
                // The selected days are listed only when at least one weekday is missing.
                for (group in WeekDays.CODES) {
                    if (excluded.contains(group)) continue
                    shown.append(" (")
                    val chosen = order.days
                    val length = chosen.size
                    for (idx in 0 until length) {
                        val code = chosen[idx] as String
                        val dayName = if (WeekDays.CODES.contains(code)) {
                            val calendar = Calendar.getInstance()
                            // Field 7 is Calendar.DAY_OF_WEEK.
                            when (code) {
                                "MON" -> {
                                    calendar.set(7, 2)
                                    Utils.capitalize(formatter.weekdayFormat.format(calendar.timeInMillis))
                                }
                                "TUE" -> {
                                    calendar.set(7, 3)
                                    Utils.capitalize(formatter.weekdayFormat.format(calendar.timeInMillis))
                                }
                                "WED" -> {
                                    calendar.set(7, 4)
                                    Utils.capitalize(formatter.weekdayFormat.format(calendar.timeInMillis))
                                }
                                "THU" -> {
                                    calendar.set(7, 5)
                                    Utils.capitalize(formatter.weekdayFormat.format(calendar.timeInMillis))
                                }
                                "FRI" -> {
                                    calendar.set(7, 6)
                                    Utils.capitalize(formatter.weekdayFormat.format(calendar.timeInMillis))
                                }
                                "SAT" -> {
                                    calendar.set(7, 7)
                                    Utils.capitalize(formatter.weekdayFormat.format(calendar.timeInMillis))
                                }
                                "SUN" -> {
                                    calendar.set(7, 1)
                                    Utils.capitalize(formatter.weekdayFormat.format(calendar.timeInMillis))
                                }
                                else -> {
                                    DayFormatter.LOG.warn("Wrong day of week name")
                                    null
                                }
                            }
                        } else {
                            code
                        }
                        shown.append(dayName)
                        if (idx < length - 1) {
                            shown.append(", ")
                        }
                    }
                    shown.append(")")
                    break
                }
                shown.toString()
            }
            else -> null
        }
        val helper = finalView.trailingLabel
        helper.showText(extraLabel)
        helper.setVisible(Utils.hasText(extraLabel))
        finalView.titlePresenter.setVisible(state.fareInfoType == 12)
        val snapshot = store.clock as R1_2
        val extraCategory = EnumOrdinals.ordinal(state.fareInfoType)
        val clientSnapshot = snapshot.c as CheckoutPresenter
        val amount = when (extraCategory) {
            1 -> clientSnapshot.session.measureFormatter().format(Money(screen.perHourAmount, line))
            2 -> clientSnapshot.session.measureFormatter().format(request.fixedPrice)
            3 -> clientSnapshot.session.measureFormatter().format(Money(screen.flagDownAmount, line))
            4 -> clientSnapshot.session.measureFormatter().format(Money(screen.maximumAmount, line))
            5 -> clientSnapshot.session.measureFormatter().format(Money(screen.minimumAmount, line))
            7 -> {
                var total = 0.0
                var charges = 0L
                val changeFares = fare.values
                for (i in changeFares.indices) {
                    val value = changeFares[i] as UsageCharge
                    val rate = value.percent
                    total = if (i == 0) {
                        total + rate
                    } else {
                        (rate / 100.0 + 1.0) * total
                    }
                    charges += value.amount
                }
                val initialPrice = Money(charges, line)
                FeeFormatter.describe(
                    if (initialPrice.amount != 0L) initialPrice else null,
                    fare.name,
                    total,
                    clientSnapshot.session.measureFormatter(),
                    clientSnapshot.session.numberFormatter()
                )
            }
            else -> null
        }
        finalView.iconPresenter.setValue(amount)
        finalView.primaryPresenter.setValue(state.expanded)
    }

    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            10 -> WakeLockHolder.completeWakefulIntent(target as Intent)
            11 -> (target as WithinAppServiceConnection.BindRequest).taskCompletionSource.trySetResult(null)
            else -> (target as ScheduledFuture<*>).cancel(false)
        }
    }

    override fun test(o: Any): Boolean {
        if (kind == 17) {
            val status = o as FieldRequirements
            val flags = target as TopUpFields
            return (!status.requiresFirstName || flags.firstName != null) &&
                (!status.requiresLastName || flags.lastName != null) &&
                (!status.requiresEmail || flags.email != null) &&
                (!status.requiresPhone || flags.phone != null) &&
                (!status.requiresAddress || flags.address != null) &&
                (!status.requiresCity || flags.city != null) &&
                (!status.requiresPostalCode || flags.postalCode != null) &&
                (!status.requiresCountry || flags.country != null)
        }
        return OrderMatcher.matches(
            (o as EtaPair).first as PrimaryCustomerOrderDetails,
            target as PrimaryCustomerOrderDetails
        )
    }

    override fun then(o: Any?): Task<Any?> {
        return Tasks.forResult<Any?>(target)
    }

    override fun then(task: Task<Any?>): Any? = when (kind) {
        0 -> {
            if (task.isSuccessful) {
                val report = task.result as EnqueuedReport
                Logger.shared.debug("Crashlytics report successfully enqueued to DataTransport: ${report.sessionId}")
                val file = report.reportFile
                val deleted = file.delete()
                if (deleted) {
                    Logger.shared.debug("Deleted report file: ${file.path}")
                } else {
                    Logger.shared.warn("Crashlytics could not delete report file: ${file.path}", null)
                }
                true
            } else {
                Log.w(
                    "FirebaseCrashlytics",
                    "Crashlytics report could not be enqueued to DataTransport",
                    task.exception
                )
                false
            }
        }
        1 -> {
            (target as CountDownLatch).countDown()
            null
        }
        else -> {
            val bundle = task.getResult(IOException::class.java) as Bundle?
                ?: throw IOException("SERVICE_NOT_AVAILABLE")
            var identifier = bundle.getString("registration_id")
            if (identifier == null) {
                identifier = bundle.getString("unregistered")
                if (identifier == null) {
                    val error = bundle.getString("error")
                    if ("RST" == error) {
                        throw IOException("INSTANCE_ID_RESET")
                    }
                    if (error != null) {
                        throw IOException(error)
                    }
                    Log.w(
                        "FirebaseMessaging",
                        "Unexpected response: $bundle",
                        Throwable()
                    )
                    throw IOException("SERVICE_NOT_AVAILABLE")
                }
            }
            identifier
        }
    }
}
