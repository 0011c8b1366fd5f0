/*
 * Gathers several unrelated roles in one class that keeps three untyped slots, `target`, `data`
 * and `extra`, and casts them to whatever each method needs. The list-diff callbacks copy items
 * from a source list held in `data` into a snapshot's item list and then report the affected range
 * to a listener. The stream and listener methods post small tasks onto the `CallbackWrapper` held
 * in `data`. `executeGet` performs a blocking HTTPS GET and returns the status code and body. `q`
 * settles an upload attempt. `postForm` form-encodes a serialized request, sends it through
 * `sendRequest` and decodes the reply into a success, error or failure result.
 */
package app.core2

import C.C_2
import C.CacheConfig
import C.RequestExecutor
import C.SerializationFailure
import app.core3.TextFieldPrinter
import He.Message
import Ie.CallbackWrapper
import Ie.DataState
import Ie.ListenerAction
import Ie.ListenerDispatch
import Ie.ListenerFallback
import Ie.ResponseBuffer2
import Ie.StreamAction
import J1.PullRec
import J1.PullRequest
import Je.Listener
import M3.k0_2
import M3.v1_2
import app.snapshot.Snapshot
import android.database.sqlite.SQLiteException
import androidx.concurrent.futures.CallbackToFutureAdapter
import android.util.Log
import com.google.android.gms.internal.measurement.D4_2
import ee.FormFieldFormatter
import ge.JsonCodec
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.UnsupportedEncodingException
import java.net.URL
import java.net.URLEncoder
import java.util.concurrent.Callable
import javax.net.ssl.HttpsURLConnection
import kotlin.ranges.IntRange
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonObject
import sectionlist.IndexRange
import te.ApiError
import te.ApiFailure
import te.ApiResult
import te.ApiSuccess
import app.config.stats.FormRequest
import app.sdk.util.JsonMaps
import w2.CollectionChecks

public class ApiRequest : CallbackToFutureAdapter.Resolver<Any?>, DataState, A8.ListDiffCallback, M3.Q_2 {
    // What each slot holds depends on which of the implemented interfaces this instance serves.
    @JvmField
    var target: Any? = null

    @JvmField
    var extra: Any? = null

    @JvmField
    var data: Any? = null

    /**
     * Stores the pull record in `target`, the request in `data` and the snapshot in `extra`.
     */
    public constructor(
            pullRec: PullRec,
            s: Snapshot?,
            requested: PullRequest) {
        this.target = pullRec
        this.data = requested
        this.extra = s
    }

    /**
     * Inserts in ascending order, so each item lands right after the previous one. For example,
     * position 2, count 3 and sourceIndex 5 place source items 5, 6 and 7 at indices 2, 3 and 4.
     */
    override fun onItemRangeInserted(position:  Int, count:  Int, sourceIndex:  Int) {
        val itemCopied = (target as app.state.ItemSnapshot).items
        for (offset in 0 until count) {
            itemCopied.add(position + offset, (data as List<*>)[sourceIndex + offset])
        }
        val range = IndexRange(position, count)
        (extra as app.state.ItemStateListener).notifyInserted(false, range)
    }

    /**
     * Overwrites the items in place, so the list size stays the same.
     */
    override fun onItemRangeChanged(position:  Int, count:  Int, sourceIndex:  Int) {
        val itemCopied = (target as app.state.ItemSnapshot).items
        for (offset in 0 until count) {
            itemCopied[position + offset] = (data as List<*>)[sourceIndex + offset]
        }
        val range = IndexRange(position, count)
        (extra as app.state.ItemStateListener).notifyChanged(false, range)
    }

    override fun dispatch(message: Message) {
        (target as ResponseBuffer2).deliver(message)
    }

    /**
     * Every removeAt shifts the later items down, so removing at the same index `count` times
     * deletes the span from position to position+count-1. For example, position 1 with count 2
     * removes the items first at 1 and 2.
     */
    override fun onItemRangeRemoved(position:  Int, count:  Int) {
        val itemCopied = (target as app.state.ItemSnapshot).items
        for (offset in 0 until count) {
            itemCopied.removeAt(position)
        }
        val range = IndexRange(position, count)
        (extra as app.state.ItemStateListener).notifyRemoved(false, range)
    }

    override fun setCount(count:  Int) {
        (target as ResponseBuffer2).count = count
    }

    /**
     * Start, cancel and close differ only in the StreamAction code they post: 0, 1 and 2.
     */
    override fun start() {
        val task = TextFieldPrinter(3, this, StreamAction(this, 0))
        (data as CallbackWrapper).post(task)
    }

    override fun close() {
        (target as ResponseBuffer2).closed = true
        (data as CallbackWrapper).post(TextFieldPrinter(3, this, StreamAction(this, 2)))
    }

    /**
     * Builds the URL from the base in `data` and the query map in `extra`, and sends each header
     * in `target`. For error status codes, HttpURLConnection's getInputStream throws an
     * IOException, so those responses surface as exceptions rather than as a result. The finally
     * block closes the stream and disconnects even when reading throws.
     */
    @Throws(IOException::class)
    public fun executeGet(): CacheConfig {
        var inputStream: InputStream? = null
        var connection: HttpsURLConnection? = null
        try {
            val uRLqQueryString = appendQuery(data as String, extra as MutableMap<String?, String?>)
            if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                Log.v("FirebaseCrashlytics", "GET Request URL: $uRLqQueryString", null)
            }

            val url = URL(uRLqQueryString)
            val httpURLConnection = url.openConnection() as HttpsURLConnection
            connection = httpURLConnection

            httpURLConnection.readTimeout = 10000
            httpURLConnection.connectTimeout = 10000
            httpURLConnection.requestMethod = "GET"
            (target as HashMap<String?, String?>).entries.forEach { (key, value) ->
                httpURLConnection.addRequestProperty(key, value)
            }
            httpURLConnection.connect()
            val responseCode = httpURLConnection.responseCode
            inputStream = httpURLConnection.inputStream

            var responsePayload: String? = null
            if (inputStream != null) {
                val buffer = BufferedReader(InputStreamReader(inputStream, "UTF-8"))
                val response = StringBuilder()
                val charArray = CharArray(8192)
                var bytesRead = 0
                // `apply` stores the count just read before the -1 end-of-stream test.
                while (buffer.read(charArray).apply { bytesRead = this } != -1) {
                    response.appendRange(charArray, 0, bytesRead)
                }
                responsePayload = response.toString()
            }

            return CacheConfig(responseCode, responsePayload, 8)
        } finally {
            if (inputStream != null) inputStream.close()
            if (connection != null) connection.disconnect()
        }
    }

    /**
     * The appId used in the log lines comes from `data`, not from the parameter. The batch comes
     * from `extra` and may be null.
     */
    public override fun q(
            appId:  String?,
            status:  Int,
            error: IOException?,
            responseBody:  ByteArray?,
            headers:  Map<String?, MutableList<String?>?>?) {

        val service = target as v1_2

        service.zzl().f0()
        service.V()
        val appId = data as String
        val batch = extra as C_2?
        try {
            // Success requires status 200 or 204 with no error. For example, 204 with a null error
            // succeeds, while 200 with an IOException counts as a failure.
            if (status != 200 && status != 204 || error != null) {
                service.zzj().c0.c("Network upload failed. Will retry later. appId, status", appId, status)
                if (batch != null) {
                    val store = service.c
                    v1_2.k(store)
                    store.B0(batch.b)
                }
            } else {

                if (batch != null) {
                    val store = service.c
                    v1_2.k(store)
                    val rowId = batch.b
                    store.f0()
                    store.j0()
                    D4_2.a()
                    // Deletes the queued row only while this check passes.
                    if ((store.a as k0_2).i.s0(null, M3.x_2.z0)) {
                        val db = store.l0()
                        val whereArgs = arrayOf(rowId.toString())
                        try {
                            // The delete matches on rowid, so any count other than 1 is logged. A
                            // SQLiteException is logged and rethrown, skipping the rest of the
                            // success path.
                            if (db.delete("upload_queue", "rowid=?", whereArgs) != 1) {
                                store.zzj().v.b("Deleted fewer rows from upload_queue than expected")
                            }
                        } catch (ex: SQLiteException) {
                            store.zzj().f.a(ex, "Failed to delete a MeasurementBatch in a upload_queue table")
                            throw ex
                        }
                    }
                }
                service.zzj().c0.c("Successfully uploaded batch from upload queue. appId, status", appId, status)
                if (service.J().s0(null, M3.x_2.z0)) {
                    val networkState = service.b
                    v1_2.k(networkState)
                    if (networkState.U0()) {
                        val store = service.c
                        v1_2.k(store)
                        if (store.m1(appId)) {
                            // Returning here skips `y()`, but the finally block still runs.
                            service.L(appId)
                            return
                        }
                    }
                }
            }
            service.y()
        } finally {
            // Runs on every exit, including the early return and any thrown exception.
            service.j0 = false
            service.w()
        }
    }

    public override fun subscribe(listener: Listener) {
        // The fallback wraps the same listener, so the dispatch task has a second path to it.
        val task = ListenerDispatch(this, ListenerAction(0, this, listener), ListenerFallback(listener))
        (data as CallbackWrapper).post(task)
    }

    /**
     * Registers the cancel task on the completer before handing the completer over to `target`.
     * The returned string only labels the future, using the Callable's toString.
     */
    public override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        val cancelTask = F.d_2(this, 0)
        val executor = android.support.v4.media.session.a_2.G()
        completer.addCancellationListener(cancelTask, executor)
        (target as F.e_2).a.set(completer)
        return "HandlerScheduledFuture-" + (extra as Callable<*>).toString()
    }

    override fun cancel() {
        val task = TextFieldPrinter(3, this, StreamAction(this, 1))
        (data as CallbackWrapper).post(task)
    }

    /**
     * General form used by the other roles. Which slot holds what depends on the methods that will
     * be called.
     */
    public constructor(target: Any?, data: Any?, extra: Any?) {
        this.target = target
        this.data = data
        this.extra = extra
    }

    /**
     * Leaves every slot null, so they must be assigned before any method casts them.
     */
    public constructor()

    /**
     * The request must encode to a JSON object, otherwise a SerializationFailure is thrown. Its
     * fields are flattened and joined with "&" into the body, and a null map gives an empty body.
     * A success body is decoded first as a success and then as an error. If both attempts fail,
     * the result is ApiFailure carrying the first exception.
     */
    public suspend fun postForm(
            publishableKey: String,
            path: String,
            request: Any?,
            requestSerializer: KSerializer<Any?>,
            successSerializer: KSerializer<Any?>,
            errorSerializer: KSerializer<Any?>
    ): ApiResult {
        val element = JsonCodec.json.encodeToJsonElement(requestSerializer, request)
        if (element !is JsonObject) {
            val simpleName = element::class.java.simpleName
            throw SerializationFailure("Serialization result $simpleName is not supported", 0)
        }
        val params = JsonMaps.toMap(element)
        val encodedPostData = if (params != null) {
            CollectionChecks.flatten(null, CollectionChecks.entriesOf(params))
                .joinToString("&", transform = FormFieldFormatter)
        } else {
            ""
        }
        // The range comes from `extra` and the base string from `data`.
        val response = sendRequest(
            FormRequest(
                extra as IntRange,
                data as String,
                path,
                publishableKey,
                encodedPostData)
        )
        return when (response) {
            is ApiSuccess -> try {
                ApiSuccess(response.code, JsonCodec.decode(successSerializer, response.body as String))
            } catch (e: Throwable) {
                try {
                    ApiError(response.code, JsonCodec.decode(errorSerializer, response.body as String))
                } catch (decodeError: Throwable) {
                    ApiFailure(response.code, e)
                }
            }
            is ApiError -> try {
                ApiError(response.code, JsonCodec.decode(errorSerializer, response.body as String))
            } catch (e: Throwable) {
                ApiFailure(response.code, e)
            }
            is ApiFailure -> ApiFailure(response.code, response.cause)
        }
    }

    public suspend fun sendRequest(request: FormRequest): ApiResult {
        // Stays -1 if the executor throws before any response exists.
        var statusCode = -1
        try {
            val client = target as RequestExecutor
            val uRLResponse = client.execute(request)
            statusCode = uRLResponse.code
            val body = uRLResponse.body
            // Codes 200 to 299 count as success and anything else as an error. A null body makes
            // requireNotNull throw, and the catch turns that into ApiFailure with the real code,
            // for example ApiFailure(204, …).
            if (statusCode in 200..299) {
                return ApiSuccess(statusCode, requireNotNull(body))
            }
            return ApiError(statusCode, requireNotNull(body))
        } catch (e: Throwable) {
            Log.w("m", "Failed network request to endpoint " + request.url, e)
            return ApiFailure(statusCode, e)
        }
    }

    public companion object {
        @JvmStatic
        @Throws(UnsupportedEncodingException::class)
        public fun appendQuery(baseUrl:  String, queryParams:  Map<String?, String?>): String {
            val query = StringBuilder()
            val iterator = queryParams.entries.iterator()
            // An empty map throws NoSuchElementException here.
            var entry = iterator.next()
            while (true) {
                query.append(entry.key).append("=")
                if (entry.value != null) {
                    query.append(URLEncoder.encode(entry.value, "UTF-8"))
                }
                if (!iterator.hasNext()) {
                    break
                }
                entry = iterator.next()
                query.append("&")
            }

            val queryString = query.toString()
            if (queryString.isEmpty()) {
                return baseUrl
            }

            return if (baseUrl.contains("?")) {
                val separator = if (baseUrl.endsWith("&")) "" else "&"
                "$baseUrl$separator$queryString"
            } else {
                "$baseUrl?$queryString"
            }
        }
    }
}
