/*
 * Implements many callback interfaces in one class, so a single instance can act as an Rx
 * function, predicate or zipper, a task continuation, a transport transformer, a list binder, a
 * comparator step or a lookup. Only bind, apply, the two-argument apply and the task then branch
 * on kind. The other methods behave the same for every kind. Each branch casts its input to the
 * type that kind expects, so passing another type throws ClassCastException. Several kinds turn
 * service responses into Maybe or Single values: an empty Maybe means no result, and a failed
 * Single means a required value was missing.
 */
package app.support

import app.availability.OrderState
import app.places2.FavoritePlace
import app.places2.PlaceCallback
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport
import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform
import com.google.firebase.crashlytics.internal.settings.Settings
import app.documents.DocumentImage
import app.fare.HeaderItem
import app.format2.ProviderFlags
import app.items.IdentifiedItem
import app.listeners.TaskCompleteListener
import app.lookup.ValueLookup
import app.messages.ConfirmOrderCustomerResponse
import app.messages.EstimationTripRouteResponse
import app.messages.FixedPriceFaresResponse
import app.messages.OrderDetails
import app.messages.PaymentMethod2
import app.passenger.ui.ActionItemViewHolder as ActionBinder
import app.passenger.ui.ImageViewHolder as ImageBinder
import app.passenger.ui.PairViewHolder2
import app.passenger.ui.TripHeaderViewHolder as TripDiffDispatcher
import app.payment3.Address2
import app.payment3.DirectionsResponse
import app.payment3.GeocodeResponse
import app.payment3.NearbyPlaceDetailsResponse
import app.payment3.NearbyPlacesResponse
import app.payment3.PaymentMethod
import app.payment3.RouteMessage
import app.payment2.ApiAddPaymentAccountInfo
import app.reset.SharedInstance
import app.results.ResultLauncherActivity
import app.route2.Route
import app.server.ServerRegistry
import app.ui.flow.StatusKind
import app.ui.flow.StopsState
import app.util.func.TriFunction
import app.util4.CollectionUtils
import app.util4.KeyValueEntry
import app.widget.ImageDataWidget
import app.widget.TextViewWidget
import createorder.CreateOrderData
import sectionlist.Binder
import sectionlist.ChangeSink
import sectionlist.Diffable
import sectionlist.ListGroup
import sectionlist.SectionVisitor

import com.google.android.datatransport.Transformer
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.ProtoEncoderDoNotUse
import com.google.firebase.messaging.reporting.MessagingClientEventExtension

import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import io.reactivex.rxjava3.internal.operators.maybe.MaybeEmpty

import java.util.Optional

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.nio.charset.Charset
import java.util.concurrent.TimeoutException

/** Multi-purpose callback whose behaviour is selected by [kind]. */
class TaskStep(val kind: Int) :
    Function<Any, Any>,
    Binder, SuccessContinuation<Any, Any>,
    SectionVisitor, Continuation<Any, Any>, Transformer<Any, Any>, SingleOnSubscribe<Any>,
    Predicate<Any>, TriFunction, BiFunction<Any, Any, Any>,
    ValueLookup {

    /** Kind 5: the delivery order (app.delivery.CheckoutSession) whose link the zip builds; null for other kinds. */
    @JvmField
    var order: Any? = null

    /**
     * Kind 5 (OrderRepository.fetchOrderDetails): zips the order point's address with the
     * customer's signed query into the delivery order's link.
     */
    constructor(owner: Any?, order: Any?, account: Any?, localizer: Any?, kind: Int) : this(kind) {
        // Only this constructor sets order, which the two-argument apply reads for kind 5.
        this.order = order
    }

    /**
     * Kind 1 binds a trip stop, kind 3 a document image and every other kind a favorite place with
     * its address above its label.
     */
    override fun bind(item: Any, holder: ChangeSink) {
        when (kind) {
            1 -> {
                val stop = item as StopsState
                val stopHolder = holder as TripDiffDispatcher
                // A dropoff gets the DROPOFF status and the fixed label "B"; any other stop shows
                // its number, e.g. stop 2 shows "2".
                val status = if (stop.isDropoff) StatusKind.DROPOFF else StatusKind.STOP
                stopHolder.statusHolder.setValue(status)
                (stopHolder.statusHolder.listener as TextViewWidget)
                    .showText(if (stop.isDropoff) "B" else stop.number.toString())
                stopHolder.divider.showText(stop.title)
                // Selection is set from the stop on every bind, so a reused holder does not keep
                // an earlier state.
                stopHolder.selection.enabled = stop.selected
            }
            3 -> {
                val image = item as DocumentImage
                when (val imageHolder = holder as ImageBinder) {
                    else -> { ImageDataWidget(imageHolder.imageView).bindImageData(image) }
                }
            }
            else -> {
                val detail = item as FavoritePlace
                val actionHolder = holder as ActionBinder
                actionHolder.primaryLabel.showText(detail.address)
                actionHolder.secondaryLabel.showText(detail.label)
            }
        }
    }

    /**
     * Kinds with no branch here, such as 5, reach the last branch, which expects a payment account
     * list.
     */
    override fun apply(estimation: Any): Any {
        when (kind) {
            0 -> {
                // Kind 0 unwraps with get(), which throws NoSuchElementException on an empty
                // Optional.
                return (estimation as Optional<ResultLauncherActivity>).get()
            }
            7 -> {
                val extension = estimation as MessagingClientEventExtension
                val stream = ByteArrayOutputStream()
                try {
                    ProtoEncoderDoNotUse.encode(extension, stream)
                } catch (ignored: IOException) {
                    // Encoding failures yield whatever was written so far
                }
                return stream.toByteArray()
            }
            8 -> {
                val report = estimation as CrashlyticsReport
                // Kind 8 turns the report into JSON text and returns it as UTF-8 bytes.
                return CrashlyticsReportJsonTransform.CRASHLYTICS_REPORT_JSON_ENCODER.encode(report).toByteArray(Charset.forName("UTF-8"))
            }
            9 -> {
                val response = estimation as GeocodeResponse
                val address = response.address
                // Kinds 9 and 11 return an empty Maybe when the field is null, while kinds 10 and
                // 12 fail their Single with a RuntimeException instead.
                return if (address != null) Maybe.just(address) else Maybe.empty<Any>()
            }
            10 -> {
                val response = estimation as NearbyPlaceDetailsResponse
                val address = response.address
                return if (address != null) Single.just(address) else Single.error<Any>(
                    RuntimeException("Nearby place details has not been found.")
                )
            }
            11 -> {
                val response = estimation as NearbyPlacesResponse
                val places = response.places
                return if (places != null) Maybe.just(places) else Maybe.empty<Any>()
            }
            12 -> {
                val response = estimation as DirectionsResponse
                // Each RouteMessage becomes a Route in list order; an empty list still succeeds.
                return if (response.routes != null) Single.just(response.routes!!.map { r -> Route(r as RouteMessage) })
                else Single.error<Any>(RuntimeException("Routes has not been found."))
            }
            15 -> {
                return Optional.of(estimation as Address2)
            }
            18 -> {
                val error = estimation as Throwable
                // Every incoming error becomes a failed Maybe with the same fixed message.
                return Maybe.error<Any>(Throwable("Client estimation has failed"))
            }
            19 -> {
                val response = estimation as FixedPriceFaresResponse
                // Kind 19 emits the fare descriptions, or completes empty when they are null.
                return response.fixedPriceFareDescriptions?.let { Maybe.just(it) } ?: Maybe.empty<Any>()
            }
            20 -> {
                val response = estimation as EstimationTripRouteResponse
                // A missing route maps to Route.EMPTY instead of failing.
                return if (response.route != null) Route(response.route!!) else Route.EMPTY
            }
            21 -> {
                val response = estimation as ConfirmOrderCustomerResponse
                // An order id is kept only when success is true and the id is non-null; a success
                // without an id still yields a null key with an OrderState built from the error
                // field.
                return if (response.success && response.orderId != null) KeyValueEntry(
                    response.orderId!!,
                    OrderState.EMPTY
                )
                else KeyValueEntry(null, OrderState(response.error))
            }
            22 -> {
                var data = estimation as CreateOrderData
                // Incomplete data is replaced by data built from two empty Optionals, so callers
                // get a value in both cases.
                if (!data.isComplete) {
                    data = CreateOrderData(
                        Optional.empty<Any>(),
                        Optional.empty<Any>()
                    )
                }
                return data
            }
            23 -> {
                // Only the map's values are passed on; the keys are dropped.
                return (estimation as Map<*, *>).values
            }
            24 -> {
                return CollectionUtils.transform(estimation as Collection<*>, PlaceCallback(3))
            }
            25 -> {
                (estimation as OrderDetails).checkDocuments = true
                // Kind 25 sets checkDocuments on the incoming OrderDetails and returns that same
                // object.
                return estimation
            }
            27 -> {
                val registry = estimation as ServerRegistry
                val servers = registry.servers
                // Only the first server is used; a null or empty list gives an empty Maybe.
                return Maybe.fromOptional(Optional.ofNullable(if (servers != null && !servers.isEmpty()) servers[0] else null))
            }
            else -> {
                return ProviderFlags(estimation as List<ApiAddPaymentAccountInfo>)
            }
        }
    }

    /**
     * Same for every kind: shows the header title on the left and hides the right view.
     */
    override fun visit(item: Diffable, listItem: ListGroup) {
        val header = item as HeaderItem
        (listItem as PairViewHolder2).leftView.showText(header.title)
        listItem.rightView.setVisible(false)
    }

    override fun subscribe(emitter: SingleEmitter<Any>) {
        // Ignores kind and hands the emitter to the listener of the messaging token task.
        FirebaseMessaging.getInstance().token
            .addOnCompleteListener(TaskCompleteListener(emitter, 5))
    }

    override fun test(throwable: Any): Boolean {
        // True only for a TimeoutException or a subclass of it; input that is not a Throwable
        // throws ClassCastException.
        return (throwable as Throwable) is TimeoutException
    }

    override fun then(result: Any): Task<Any> {
        val settings = result as Settings
        // Whatever the settings, the returned task is already complete with a null result.
        return Tasks.forResult<Any>(null)
    }

    override fun then(task: Task<Any>): Any {
        return when (kind) {
            // The task's result is never read: kind 5 always answers 403 and every other kind -1.
            5 -> { 403 }
            else -> {
                -1
            }
        }
    }

    override fun apply(first: Any, second: Any, result: Any): Any {
        // Entries of a sorted item list (model.Item, sorting.Sizes) break ties by their entity ids.
        if (first is model.Item) {
            // result is the comparison from earlier keys, passed through unless it is 0; e.g. ids
            // with high 1 and lows 5 and 7 tie on high, then compare low, giving -1.
            val comparison = result as Int
            if (comparison != 0) return comparison
            val firstId = first.getId()
            val secondId = (second as model.Item).getId()
            val high = java.lang.Long.compare(firstId.high, secondId.high)
            return if (high != 0) high else java.lang.Long.compare(firstId.low, secondId.low)
        }
        // Any other first argument must be an IdentifiedItem, with ties broken by compareTo on the
        // ids.
        val firstItem = first as IdentifiedItem
        val secondItem = second as IdentifiedItem
        val comparison = result as Int
        return if (comparison != 0) comparison else firstItem.getId().compareTo(secondItem.getId())
    }

    override fun apply(order: Any, tip: Any): Any {
        if (kind == 5) {
            // The signed query goes on the URL for a GET page (count 2) and is posted as the
            // page's data otherwise.
            val session = this.order as app.delivery.CheckoutSession
            // A null query counts as empty, so a count-2 link keeps the bare URL and a posted link
            // gets an empty body.
            val signedQuery = tip as String? ?: ""
            val url = session.delegate as String?
            return if (session.count == 2) {
                // E.g. url "base" with query "a=1" becomes "base?a=1"; a null url stays null
                // whatever the query.
                delivery.LinkAction(if (url != null && signedQuery.isNotEmpty()) url + "?" + signedQuery else url, session.flag, null)
            } else {
                delivery.LinkAction(url, session.flag, signedQuery.toByteArray(Charset.forName("UTF-8")))
            }
        }
        (order as OrderDetails)
        val amount = tip as Double
        // For other kinds the tip is zeroed only when the order has exactly one payment method and
        // it is CASH; e.g. tip 3.0 with [CASH] gives 0.0, but with two methods or none it stays
        // 3.0.
        order.tips = if ((order.paymentMethods
                ?: mutableListOf<Any>()).let { it.size == 1 && (it[0] as PaymentMethod2).paymentMethodType == PaymentMethod.CASH }
        ) 0.0 else amount
        // Returns the same OrderDetails, now holding the tip.
        return order
    }

    override fun lookup(name: String?): Any {
        // Ignores the name and kind; every lookup gives the same shared instance.
        return SharedInstance.INSTANCE
    }
}
