/*
 * Builds deferred Rx sources for many unrelated features behind one Supplier, choosing the
 * operation by the integer kind given at construction. Each get call casts owner and argument to
 * the types its branch expects, so a mismatched trio fails with ClassCastException only when the
 * source is requested, not when the supplier is made. Most branches only assemble a Completable,
 * Single, Maybe or Observable and leave the work to subscription. A few branches act at once,
 * though: kinds 3, 10 and the final navigation branch read, store, log or build immediately, and
 * kind 18 subscribes as soon as get runs.
 */
package app.authentication

import analytics.DispatchingAction
import android.content.SharedPreferences
import itemlist.TaskAction
import app.booking2.Dispatcher
import app.callbacks.SwitchCallback
import holders.ClientHolder
import app.config.LogConfig
import app.util.ConnectionInfo
import app.context.EnumPrefs
import app.core2.ActionQueue
import app.deeplink.RouteFunction
import app.dispatch.TaggedDispatcher
import app.dispatch2.ResultHandler
import app.dispatch4.LambdaDispatcher
import app.dispatch5.CountdownMapper
import app.dispatch5.ListSnapshotSource
import app.dispatch5.ListenerHolder
import app.dispatch5.ListenerRegistry
import app.dispatch5.PaymentAccountManager
import app.dispatch5.PaymentAccountMapper
import app.dispatch5.SuccessCallback
import app.encode.MultiTypeHolder
import app.envelopes.EnvelopeMapper
import app.error.ErrorMessage
import app.tuple.EtaPair
import app.feed.EventHub
import app.feed.HeaderItem
import app.feed.ListItem
import app.feed.PrefixFilter
import app.filter.PredicateFactory
import app.helper.TopUpMethodResolver
import app.helper.PaymentSelectorFunctions
import app.location.LookupBinder
import app.location.SingleLookupBinder
import app.mapping.ResponseMapper
import app.messages.PrimaryCustomerOrderDetails
import app.messages.VehicleLogoRequest
import app.messages.VehicleType
import app.messaging.queue.MessageSender
import app.navigation.NavigationInfo
import app.passenger.mapping.SelectorFunction
import app.payment.Quote
import app.payment2.ApiAddPaymentAccountRequest
import app.payment3.DanaWalletAccountRequestData
import app.payment3.EntityId
import app.payment3.Envelope
import app.payment3.ExternalAnalyticDeviceInfo
import app.payment3.GenerateFollowLinkRequest
import app.payment3.GoPayAccountRequestData
import app.payment3.NearbyPlace
import app.payment3.PhoneVerificationTypesRequest
import app.payment3.Point2
import app.payment3.RemoteDisconnect
import app.plugins.ActionConsumer
import app.profile2.ChannelInfo
import app.proto3.Message2
import app.proto3.MessageBytes
import app.provider.CaptchaCreator
import app.provider.ReCaptchaV3Client
import app.screen.bindings.ContactSync
import app.screen.bindings.MapMerger
import app.screen.bindings.MultiFunction
import app.screen.bindings.ScreenModule
import app.screen.bindings.ScreenSession
import app.screen.bindings.SubscriptionManager
import app.trips.ServiceConfig
import app.session2.ConnectionHandler
import app.session2.EnvelopeHandler
import app.session2.UpdateErrorLogger
import app.message.MessageBuilder
import app.support.GeocoderSource
import app.sync.FetchTask
import app.tasks.BackgroundTask
import app.trip.data.TripRepository
import app.util.StringUtils
import app.util4.CollectionUtils
import app.util4.KeyValueEntry
import dns.url.FallbackUrlHelper
import executors.ExecutorHolder
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.MaybeSource
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Supplier
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.operators.completable.CompletableEmpty
import io.reactivex.rxjava3.internal.operators.completable.CompletableErrorSupplier
import io.reactivex.rxjava3.internal.operators.flowable.FlowableFromIterable
import io.reactivex.rxjava3.internal.operators.maybe.MaybeDoFinally
import io.reactivex.rxjava3.internal.operators.maybe.MaybeEmpty
import io.reactivex.rxjava3.internal.operators.mixed.SingleFlatMapObservable
import io.reactivex.rxjava3.internal.operators.single.SingleCreate
import io.reactivex.rxjava3.internal.operators.single.SingleDefer
import io.reactivex.rxjava3.internal.operators.single.SingleDoOnSuccess
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMapMaybe
import io.reactivex.rxjava3.internal.operators.single.SingleFromCallable
import io.reactivex.rxjava3.internal.operators.single.SingleMap
import java.io.IOException
import java.util.ArrayList
import java.util.HashSet
import java.util.Objects
import java.util.Optional
import java.util.concurrent.atomic.AtomicInteger
import java.util.function.Predicate
import sectionlist.CounterEvent

/**
 * Deferred source factory: [kind] selects which operation [get] builds from [owner] and [argument].
 */
class SwitchSupplier(
    @JvmField val kind: Int,
    @JvmField val owner: Any,
    @JvmField val argument: Any,
) : Supplier<Any?> {

    /**
     * Every branch returns a fresh Rx source or value as Any?, and the caller must cast it back to
     * the type that branch produces. The serialization failures in kinds 8 and 9 leave through an
     * early return rather than as the value of the when expression.
     */
    override fun get(): Any? {
        return when (kind) {
            // While login is still pending, only a message whose id is 129 completes normally.
            // Every other message completes with an error naming the unexpected message.
            0 -> {
                val session = owner as ConnectionSession
                val message = argument as Message2
                if (message.id == 129) {
                    val disconnect = message as RemoteDisconnect
                    // The session's background flag is copied from the reset field even when it is
                    // false. onRemoteDisconnect runs only when reset is true.
                    session.backgroundAllowed = disconnect.reset
                    if (disconnect.reset) {
                        session.onRemoteDisconnect(disconnect.trace)
                    }
                    CompletableEmpty.INSTANCE
                } else {
                    val level = LogConfig.level
                    val error = ErrorMessage("Unexpected message received before login is succeeded: {}", arrayOf<Any>(message))
                    CompletableErrorSupplier(error)
                }
            }
            // The phone verification lookup is sent only on a connected session; otherwise the
            // caller gets an empty Maybe and nothing goes out.
            1 -> {
                val session = owner as ConnectionSession
                if (session.connected) {
                    val request = PhoneVerificationTypesRequest()
                    request.phoneNumber = argument as String
                    session.sendWithResult(request)
                } else {
                    MaybeEmpty.INSTANCE
                }
            }
            // Filters a map of sections, each a key character with its items, by a search query.
            // It emits the non-empty sections with header items, paired with the position of the
            // selected item.
            2 -> {
                owner as EventHub
                val pair = argument as KeyValueEntry
                @Suppress("UNCHECKED_CAST")
                val entries = pair.key as Map<Char, List<ListItem>>
                val query = pair.value as String?

                val result = ArrayList<KeyValueEntry>()
                // An empty query uses a PredicateFactory predicate; a query that parses as an Int
                // uses PrefixFilter mode 2; anything else uses mode 0. For example, "42" takes
                // mode 2, while "4a2" and "99999999999" fail parseInt and take mode 0.
                val predicate: Predicate<in ListItem> = if (CollectionUtils.isEmpty(query)) {
                    PredicateFactory(3)
                } else {
                    try {
                        Integer.parseInt(query)
                        PrefixFilter(query, 2)
                    } catch (e: Exception) {
                        PrefixFilter(query, 0)
                    }
                }

                // i counts only the sections that are kept and j counts only the items that pass
                // the filter, so the CounterEvent indexes the filtered output rather than the
                // input. For sections A:[x, y*], B:[], C:[z*] where everything passes, y gives
                // (0,1), B is dropped without advancing i, and z gives (1,0). A later selected
                // item overwrites an earlier one, so (1,0) is emitted. If none match, the event is
                // null.
                var targetEvent: CounterEvent? = null
                var i = 0
                for (entry in entries.entries) {
                    val filtered = ArrayList<ListItem>()
                    var j = 0
                    for (item in entry.value) {
                        if (predicate.test(item)) {
                            filtered.add(item)
                            if (item.isSelected) {
                                // The event is recorded before j is incremented, so it holds the
                                // item's zero-based index within its filtered section.
                                targetEvent = CounterEvent(i, j)
                            }
                            j++
                        }
                    }
                    if (!filtered.isEmpty()) {
                        val headerItem = HeaderItem(entry.key)
                        result.add(KeyValueEntry(headerItem, filtered))
                        i++
                    }
                }
                Single.just(KeyValueEntry(result, targetEvent))
            }
            // A disk hit is logged, copied into EnumPrefs.memoryCache and emitted. A missing key
            // gives an empty Maybe. The read happens during get, not at subscription.
            3 -> {
                val prefs = owner as SharedPreferences
                val key = argument as String
                val stored = prefs.getString(key, null)
                if (stored != null) {
                    val logger = EnumPrefs.logger
                    logger.debug(MessageBuilder.concat("Got value for ", key, " = ", stored, " from disk"))
                    EnumPrefs.memoryCache.put(key, stored)
                    Maybe.just(stored)
                } else {
                    MaybeEmpty.INSTANCE
                }
            }
            // The channel fields are copied into the device info request field by field as shown.
            // The send is a Completable from the client's MessageSender.
            4 -> {
                val client = owner as ClientHolder
                val channel = argument as ChannelInfo
                val request = ExternalAnalyticDeviceInfo().also {
                    it.installationId = channel.document
                    it.osVersion = channel.address
                    it.appsflyerDeviceId = channel.name
                    it.advertiserId = channel.token
                    it.firebaseAppInstanceId = channel.label
                }
                val c = client.client as MessageSender
                c.sendCompletable(request)
            }
            // Tries the endpoints one after another from a snapshot copied under the ENDPOINTS
            // lock, so later changes to the shared list do not affect this attempt. The same
            // AtomicInteger goes to the source, the retry predicate and the success callback, so
            // all three see one shared counter. With n endpoints, retry allows n-1
            // resubscriptions, which is n attempts in total; a single endpoint means no retry.
            5 -> {
                val holder = owner as ListenerHolder
                val mapper = argument as Function<*, *>
                val atomicInteger = AtomicInteger(0)
                val copy = synchronized(ListenerHolder.ENDPOINTS) {
                    ArrayList(ListenerHolder.ENDPOINTS)
                }
                val size = copy.size
                val single = SingleDefer(ListSnapshotSource(
                    copy,
                    atomicInteger,
                    mapper,
                    0
                ) as Supplier<SingleSource<Any>>).retry((size - 1).toLong(), CountdownMapper(atomicInteger, 0))
                SingleDoOnSuccess(single, SuccessCallback(holder, copy, atomicInteger, 0))
            }
            // Same endpoint-retry scheme as kind 5, run against ListenerRegistry with mode 1.
            6 -> collectAll()
            7 -> {
                val source = owner as GeocoderSource
                val point = argument as Point2
                // Android's Geocoder is asked for at most one address, and the lookup runs while
                // get is executing. An empty list is still emitted as a value, not as an empty
                // Maybe, and a null result throws.
                Maybe.just(source.geocoder.getFromLocation(point.latitude, point.longitude, 1)!!)
            }
            8 -> {
                // A DANA top-up with no stored DANA account (LookupBinder): the gateway is asked for one.
                val mapper = (owner as LookupBinder).repository as PaymentAccountManager
                // The serialized account data is set as requestData before the request is
                // executed. The response is mapped by PaymentAccountMapper mode 2.
                val id = argument as EntityId
                val apiRequest = ApiAddPaymentAccountRequest(id)
                val goPayRequestData = DanaWalletAccountRequestData()
                try {
                    apiRequest.requestData = MessageBytes.serialize(goPayRequestData)
                } catch (e: IOException) {
                    // The failure is returned from get directly as an erroring Single, so nothing
                    // is sent.
                    return Single.error<Any>(e)
                }
                mapper.client.channel.execute(apiRequest).map(PaymentAccountMapper(mapper, 2))
            }
            9 -> {
                // A GoPay top-up with no stored GoPay account (SingleLookupBinder): the gateway is asked for one.
                val mapper = (owner as SingleLookupBinder).source as PaymentAccountManager
                // Same add-account flow as kind 8, but with GoPayAccountRequestData and mapper
                // mode 1.
                val id = argument as EntityId
                val apiRequest = ApiAddPaymentAccountRequest(id)
                val danaRequestData = GoPayAccountRequestData()
                try {
                    apiRequest.requestData = MessageBytes.serialize(danaRequestData)
                } catch (e: IOException) {
                    return Single.error<Any>(e)
                }
                mapper.client.channel.execute(apiRequest).map(PaymentAccountMapper(mapper, 1))
            }
            10 -> {
                val sender = owner as MessageSender
                // The handler is stored in connectionRef before buildConnection runs, so it is
                // already in place while the connection is being built.
                sender.connectionRef.set(argument as ConnectionHandler)
                sender.buildConnection()
            }
            // Processes a received envelope in order, using the sender's guard to hold the id of
            // the last message already processed. Message ids follow on from envelopeId: the first
            // message has id envelopeId and the last has id envelopeId + size - 1.
            11 -> {
                val handler = owner as EnvelopeHandler
                val sender = argument as MessageSender
                run {
                    val envelope = handler.envelope as Envelope
                    val messages = envelope.messages!!
                    val envelopeId = envelope.envelopeId
                    val lastMessageId = (messages.size + envelopeId) - 1

                    val guard = sender.guard
                    val logger = sender.logger
                    val lastProcessedId = guard.delegate as Long?
                    var receiptAction: Completable = CompletableEmpty.INSTANCE

                    // The guard is moved forward only when this envelope reaches past it. Example:
                    // envelopeId 10 with 5 messages gives lastMessageId 14; a guard of 12 becomes
                    // 14, while a guard of 20 stays 20.
                    if (lastProcessedId == null || lastProcessedId.toLong() < lastMessageId) {
                        guard.delegate = lastMessageId
                        receiptAction = receiptAction
                            .doOnError(UpdateErrorLogger(logger, lastMessageId))
                            .onErrorComplete(Functions.alwaysTrue())
                    }

                    // A gap is only logged and the envelope is still processed. With a guard of
                    // 12, an envelope starting at 15 logs that 13 was expected.
                    if (lastProcessedId != null && envelopeId > lastProcessedId + 1) {
                        logger.error(RuntimeException("Expected next envelope with id=${lastProcessedId + 1} but received with id=$envelopeId"))
                    }

                    // Drop the leading messages that were already handled in an earlier envelope
                    val skipCount: Int
                    var trimmed = messages
                    if (lastProcessedId != null && envelopeId <= lastProcessedId) {
                        // With a guard of 12 and envelopeId 10, skipCount is 3, ids 10 to 12 are
                        // dropped and 13 and 14 remain. With a guard of 20, skipCount is 11, and
                        // minOf clamps it to the list size, so nothing remains.
                        skipCount = ((lastProcessedId - envelopeId) + 1).toInt()
                        logger.info("Messages ##$envelopeId-${(skipCount + envelopeId) - 1} are skipped because they have been already processed, last processed message id=$lastProcessedId")
                        trimmed = trimmed.subList(minOf(skipCount, trimmed.size), trimmed.size)
                    } else {
                        skipCount = 0
                    }

                    val pairs = ArrayList<KeyValueEntry>(trimmed.size)
                    // A null message is logged and skipped, but i still advances, so the ids of
                    // the messages after it stay aligned with their place in the envelope.
                    for (i in 0 until trimmed.size) {
                        val message = trimmed.get(i) as Message2?
                        if (message != null) {
                            pairs.add(KeyValueEntry(skipCount + envelopeId + i, message))
                        } else {
                            val envelopeStr = (handler.envelope as Envelope).toString()
                            val connectionStr = (handler.supplier as ConnectionInfo?).toString()
                            logger.warn("A null message is received in the envelope: $envelopeStr from connection $connectionStr")
                        }
                    }

                    // The envelope's request flag is passed to EnvelopeMapper together with the
                    // sender. The receipt step runs first, then the pairs are handled one at a
                    // time in id order with a prefetch of 2.
                    val requiresAck = (handler.envelope as Envelope).request
                    val processPairs = EnvelopeMapper(handler, requiresAck, sender)
                    Completable.concatArray(
                        receiptAction,
                        FlowableFromIterable(pairs).concatMapCompletable(processPairs, 2)
                    )
                }
            }
            12 -> {
                // With a customer id, the first element from the dispatcher's observable is
                // flatMapped through LambdaDispatcher. Without one, the wallet is looked up by the
                // quote's merchant.
                val router = owner as TopUpMethodResolver
                val quote = argument as Quote
                val customerId = quote.customer
                if (customerId != null) {
                    (router.dispatcher as ExecutorHolder).observe().firstElement().flatMap(LambdaDispatcher(router, customerId, 27) as Function<Any, MaybeSource<Any>>)
                } else {
                    router.findWalletById(quote.merchant)
                }
            }
            13 -> {
                val helper = owner as FallbackUrlHelper
                // A null returnType gives an empty Maybe, so the filter and map run only when an
                // EtaPair is present.
                val maybe = Maybe.fromOptional(Optional.ofNullable(helper.returnType as EtaPair?))
                val details = argument as PrimaryCustomerOrderDetails
                maybe.filter(SwitchCallback(details, 27)).map(PaymentSelectorFunctions(23))
            }
            14 -> {
                val client = owner as ReCaptchaV3Client
                val state = messages.MessageBuilder.ordinal(client.state)
                val useCase = argument as String
                // The branch depends on the ordinal of the client state. 0 requires a site key and
                // initializes the client before creating the token source; 1 creates it directly;
                // 2 defers to a FetchTask using the existing listener; any other state fails with
                // the stored client error.
                when (state) {
                    0 -> {
                        val key = client.siteKey
                        if (key != null) {
                            client.initClient(key)
                            val listener = CaptchaCreator(client, useCase, 0)
                            SingleCreate(listener)
                        } else {
                            // A missing site key becomes an erroring Single carrying client.error
                            // as its cause, instead of a call to initClient.
                            Single.error<Any>(IllegalStateException("ReCaptchaV3 requested with no site key.", client.error))
                        }
                    }
                    1 -> {
                        val listener = CaptchaCreator(client, useCase, 1)
                        SingleCreate(listener)
                    }
                    2 -> {
                        val recaptchaClient = client.listener
                        val dispatcher = FetchTask(client, recaptchaClient, useCase, 3)
                        Single.defer(dispatcher as Supplier<Single<Any>>)
                    }
                    else -> {
                        Single.error<Any>(client.error!!)
                    }
                }
            }
            // Keeps one Maybe per point, so repeated requests for the same point reuse a single
            // cached load. cache() replays its result to later subscribers. Load errors go to
            // ResultHandler and are turned into empty completion, so an error is never replayed.
            // The load itself starts only when something subscribes.
            15 -> {
                val session = owner as ScreenSession
                val cache = session.cache
                val point = argument as Point2
                var existing = cache.get(point) as Maybe<*>?
                if (existing == null) {
                    val router = session.router
                    val source = router.client.load(point)
                        .doOnError(ResultHandler(router, 10))
                        .onErrorComplete(Functions.alwaysTrue<Throwable>())
                        .doOnSuccess(ActionConsumer(16, session, point))
                    existing = MaybeDoFinally(source, TaskAction(19, session, point)).cache()
                    cache.put(point, existing)
                }
                existing
            }
            16 -> {
                val module = owner as ScreenModule
                val interactor = module.interactor.store
                val place = argument as NearbyPlace
                // The place is loaded from the interactor's store, and the ActionConsumer runs
                // with the module and place on success.
                interactor.loadSingle(place).doOnSuccess(ActionConsumer(17, module, place))
            }
            17 -> {
                // Each contact is mapped to an id, and the ids are deduplicated through a HashSet
                // so each vehicle type is requested once. Their order in the request follows
                // HashSet iteration, not the contact list.
                val sync = owner as ContactSync
                val mapper = SelectorFunction(11)
                val contacts = argument as List<*>
                val contactIds = CollectionUtils.map(contacts, mapper)
                val uniqueIds = HashSet(contactIds)
                val subscriptions = sync.settingsStore
                val searchRequest = VehicleLogoRequest()
                val ids = ArrayList<VehicleType>()
                val idSet = uniqueIds.iterator()
                while (idSet.hasNext()) {
                    ids.add(idSet.next() as VehicleType)
                }
                searchRequest.vehicleTypes = ids
                val single = subscriptions.bus.channel.execute(searchRequest)
                val first = subscriptions.first
                // A null first value fails here, while the source is being built, rather than
                // later inside the mapping.
                Objects.requireNonNull(first)
                val mapped = SingleMap(single, TaggedDispatcher(first, 23))
                SingleFlatMapObservable(mapped, MapMerger(sync, contacts, 1) as Function<Any, ObservableSource<Any>>)
            }
            18 -> {
                val manager = owner as SubscriptionManager
                val mapper = MultiFunction(manager, 1)
                // The argument is subscribed to immediately through switchMapCompletable, so each
                // new value cancels the work of the previous one. The returned disposable goes to
                // the doFinally action together with the manager.
                val completable = (argument as Observable<Any>).switchMapCompletable(mapper as Function<Any, CompletableSource>).subscribe()
                val sub = manager.repository
                // Subscribers first receive the current listener values and then the live events
                // stream.
                Observable.concat(Observable.fromIterable(sub.listeners.values as Iterable<Any>), sub.events)
                    .doFinally(TaskAction(20, manager, completable))
            }
            19 -> {
                val queue = owner as ActionQueue<*>
                val holder = queue.holder as MultiTypeHolder
                val orderId = argument as EntityId
                // The follow-link request carries the order id. Its response passes through
                // ResponseMapper and then Dispatcher, which again receives the queue and the order
                // id.
                val request = GenerateFollowLinkRequest()
                request.orderId = orderId
                (holder.payload as ServiceConfig).channel.execute(request)
                    .map(ResponseMapper(28)::apply)
                    .flatMap(Dispatcher(18, queue, orderId) as Function<Any?, SingleSource<Any?>>)
            }
            else -> {
                // Only navigation info whose type parameter is ORDER_TO_SAVED_PLACE_TYPE produces
                // work; any other type gives an empty Maybe. The debug line is logged in every
                // case.
                val repo = owner as TripRepository
                val info = argument as NavigationInfo
                repo.logger.debug(StringUtils.concat("Processing navigation info: ", info.toString()))
                val params = info.params
                if ("ORDER_TO_SAVED_PLACE_TYPE" == params["NAVIGATION_INFO_TYPE"]) {
                    val handler = repo.client
                    // The dispatching action completes first, and only then is the saved-place id,
                    // which may be null, run through BackgroundTask and routed by RouteFunction.
                    val completable = Completable.fromAction(DispatchingAction(8, handler, info))
                    val placeId = params["ORDER_TO_SAVED_PLACE_ID_KEY"] as String?
                    val callable = SingleFromCallable(BackgroundTask(placeId, 13))
                    completable.andThen(SingleFlatMapMaybe(callable, RouteFunction(repo, 2) as Function<Any, MaybeSource<Any>>))
                } else {
                    MaybeEmpty.INSTANCE
                }
            }
        }
    }

    /**
     * Kind 6 of get: the kind 5 endpoint retry scheme applied to ListenerRegistry's shared
     * endpoint list with mode 1 throughout.
     */
    private fun collectAll(): Any {
        val holder = owner as ListenerRegistry
        val mapper = argument as LambdaDispatcher
        val counter = AtomicInteger(0)
        val copy = synchronized(ListenerRegistry.ENDPOINTS) {
            ArrayList(ListenerRegistry.ENDPOINTS)
        }
        val size = copy.size
        val single = SingleDefer(ListSnapshotSource(
            copy,
            counter,
            mapper,
            1
        ) as Supplier<SingleSource<Any>>).retry((size - 1).toLong(), CountdownMapper(counter, 1))
        return SingleDoOnSuccess(single, SuccessCallback(holder, copy, counter, 1))
    }
}
