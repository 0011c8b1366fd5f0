/*
 * Builds one of several reactive sources only when get() is called, with the integer type choosing
 * which one. owner, secondary and argument are untyped slots whose meaning depends on type, and
 * each branch casts them to what it needs. Type 1 looks up a place by id and caches the mapped
 * result. Type 0 uses an autocomplete hint's address or fetches place details remotely. Type 2
 * resolves a host through one of three DNS slots, and type 3 runs a reCAPTCHA action. Type 4 loads
 * a Maybe whose errors are swallowed, and any other type chains a fallback URL lookup into a
 * Maybe.
 */
package app.sync

import app.booking.DispatchConsumer
import app.dispatch5.SuccessCallback
import app.core2.ServiceHub as CoreHolder
import app.dispatch4.LambdaDispatcher
import app.format2.DnsSource
import app.format2.HostPair
import app.payment.select.ErrorConsumer
import fallback.FallbackUrlSupplier
import app.location.EntryRepository
import app.messages.PrimaryCustomerOrderDetails
import app.payment3.AutocompleteHint
import app.payment3.NearbyPlace
import app.payment3.PlaceDetailsRequest
import app.payment3.Point2
import app.payment3.UnitSystem
import com.google.android.gms.common.internal.Preconditions
import parcel.ResultConverter
import parcel.TaskResultCallback
import places.PlaceBufferFactory
import places.PlacesApi
import app.plugins.ActionConsumer
import app.presentation2.MultiFunction
import app.provider.ReCaptchaV3Client
import app.provider.SuccessReporter
import remote.RemotePlacesRepository
import requests.PlaceByIdCall
import app.screen.bindings.ScreenModule
import app.support.GooglePlacesSource
import app.support.RecaptchaClientHolder
import app.tasks.ErrorResumeHandler
import dns.url.FallbackUrlHelper
import dns.url.FunctionAdapter
import app.sdk.util.TaskConverter

import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.recaptcha.RecaptchaAction

import io.reactivex.rxjava3.core.MaybeSource
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Supplier
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.operators.maybe.MaybeDoAfterSuccess
import io.reactivex.rxjava3.internal.operators.single.SingleCache
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMapMaybe
import io.reactivex.rxjava3.internal.operators.single.SingleMap

import java.util.Objects
import java.util.concurrent.atomic.AtomicReference

/**
 * If the slot contents do not match what type expects, get() fails with a ClassCastException at
 * the first cast.
 */
class FetchTask(owner: Any?, secondary: Any?, argument: Any?, type: Int) : Supplier<Any?> {
    @JvmField
    val argument: Any? = argument
    @JvmField
    val owner: Any? = owner
    @JvmField
    val secondary: Any? = secondary

    // Selects which source get() builds.
    @JvmField
    val type: Int = type

    /**
     * Every call builds a new source. Only type 1 starts work here, because it enqueues its call
     * before anything subscribes.
     */
    override fun get(): Any? {
        when (type) {
            1 -> {
                // The id is wrapped in a one-element array, which is what PlaceByIdCall takes.
                val placeIds = arrayOf(argument as String?)
                val context = owner as GooglePlacesSource
                val client = context.detailsClient
                val placeId = placeIds[0]
                // A null or empty id throws IllegalArgumentException before any call is built.
                Preconditions.checkArgument(placeId != null, "placeId == null")
                Preconditions.checkArgument(!placeId!!.isEmpty(), "placeId is empty")
                val manager = client.asGoogleApiClient()
                val call = PlaceByIdCall(PlacesApi.api, manager, placeIds)
                manager.enqueue(call)
                val factory = PlaceBufferFactory()
                val converter = ResultConverter(factory)
                // The call's callback completes this Task, and TaskConverter turns that Task into
                // a Single.
                val source = TaskCompletionSource<Any>()
                call.addCallback(TaskResultCallback(call, source, converter))
                val single = TaskConverter.toSingle(source.task)
                val mapper = LambdaDispatcher(9, context, secondary as NearbyPlace)
                val map = SingleMap(single, mapper)
                // SingleCache subscribes upstream once and replays the same result to every later
                // subscriber, so the mapping does not run again.
                return SingleCache(map)
            }

            0 -> {
                val observer = owner as SyncSession
                val notifier = observer.store
                val hint = secondary as AutocompleteHint
                val residence = hint.address
                // If the hint already carries an address, it is emitted at once and no network
                // request is made.
                val result = if (residence != null) {
                    Single.just(residence)
                } else {
                    val identifier = hint.placeId
                    val request = PlaceDetailsRequest()
                    request.placeId = identifier
                    // The request's locale is the tag of the current locale, read at get() time.
                    request.locale = notifier.settings.localeProvider.current().tag()
                    request.sessionToken = argument as String?
                    (notifier.scheduler as RemotePlacesRepository).service.getPlaceDetails(request).map(MultiFunction(19))
                }
                // The success action runs for both the cached-address branch and the fetched
                // branch.
                return result.doOnSuccess(ActionConsumer(3, observer, hint))
            }

            2 -> {
                val correction = owner as EntryRepository
                val service = secondary as DnsSource
                // Ordinals 0, 1 and 2 pick the remote, local and file slots. Any other ordinal is
                // logged and falls back to the remote slot.
                val slot = when (service.ordinal) {
                    0 -> correction.remoteSource
                    1 -> correction.localSource
                    2 -> correction.fileSource
                    else -> {
                        correction.logger.log("Unknown source used for doh: $service")
                        correction.remoteSource
                    }
                }
                val host = argument as HostPair
                // The resolved value goes through ErrorResumeHandler into a Maybe, and any error
                // reaches DispatchConsumer before it propagates.
                return SingleFlatMapMaybe(slot.resolve(host), ErrorResumeHandler(correction, service, host, 13) as Function<Any, MaybeSource<Any>>).doOnError(DispatchConsumer(correction, 4))
            }

            3 -> {
                val client = owner as ReCaptchaV3Client
                // The session is opened when get() runs, before the task starts. Both reporters
                // share it through this reference.
                val flag = AtomicReference(client.settings.openSession("recaptcha_v3_token_generation"))
                val party = secondary as RecaptchaClientHolder
                val action = RecaptchaAction.custom(argument as String)
                val task = party.client.executeTask(action)
                return TaskConverter.toSingle(task).doOnSuccess(SuccessReporter(flag, 0)).doOnError(SuccessReporter(flag, 1))
            }

            4 -> {
                val fetcher = owner as ScreenModule
                val cart = fetcher.interactor.store
                val store = secondary as Point2
                val category = argument as Float
                val request = cart.loadMaybe(store, category)
                // Errors that the FunctionAdapter predicate accepts become plain completion. Any
                // other error continues downstream.
                val buffer = request.onErrorComplete(FunctionAdapter(12))
                val client = fetcher.logger
                // A null logger throws NullPointerException here, before the chain is built.
                Objects.requireNonNull(client)
                val first = buffer.doOnError(ErrorConsumer(client, 3))
                // Any error still left completes after being reported, so subscribers never see an
                // error.
                val second = first.onErrorComplete(Functions.alwaysTrue<Throwable>())
                val observer = SuccessCallback(fetcher, store, category, 4)
                // SuccessCallback runs only after the value has been delivered downstream.
                return MaybeDoAfterSuccess(second, observer)
            }

            else -> {
                val registry = owner as CoreHolder
                val adapter = registry.urlHelper as FallbackUrlHelper
                // Because of defer, the supplier runs again for each subscription, not once.
                val lookup = Single.defer(FallbackUrlSupplier(adapter, 0))
                return lookup.flatMapMaybe(ErrorResumeHandler(registry, secondary as PrimaryCustomerOrderDetails, argument as UnitSystem, 23) as Function<Any?, MaybeSource<Any>>)
            }
        }
    }

    /**
     * Convenience form for type 1: nearbyPlace goes into secondary and placeId into argument.
     */
    constructor(context: GooglePlacesSource, placeId: String?, nearbyPlace: NearbyPlace) : this(context, nearbyPlace, placeId, 1)
}
