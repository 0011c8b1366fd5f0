/*
 * One class fills many unrelated roles: each constructor stores a type code and one object in
 * value. Each overridden or helper method casts value to the one kind of object it expects. So an
 * instance must only be called through the methods that match what its constructor stored. Some
 * roles forward calls straight to value, such as the data store, map projection, logging and
 * download callbacks. Others keep state in value across calls, such as the byte buffer that the
 * chained writers fill and build encodes, or the header pairs that toString prints.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE")

package library.version

import app.camera.core.ProcessingReader as m0_2
import app.camera.impl.ImageListener as J_2
import app.camera.impl.ImageSourceReader as K_2
import app.quirks.Quirks as W_2
import app.checkout.SignInActions as E_2
import com.google.android.gms.maps.internal.IProjectionDelegate
import Ie.j2_2
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.CorruptionHandler
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreImpl
import kotlinx.coroutines.flow.Flow
import Ie.r0_2
import app.login.verification.SignInStep as A_2
import M3.A1
import M3.D0_2
import M3.L_2
import M3.N_2
import M3.Q_2
import M3.b0_2
import M3.e0_2
import M3.v0_2
import M3.v1_2
import M3.x0_2
import io.reactivex.rxjava3.core.FlowableEmitter as d_2
import android.graphics.Point
import android.os.Bundle
import android.util.Base64
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import android.text.TextUtils
import android.widget.EditText
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import app.parcel.Preconditions
import androidx.concurrent.futures.CallbackToFutureAdapter
import app.authentication.ConnectionState
import com.google.android.gms.common.moduleinstall.ModuleInstallResponse
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.maps.model.RuntimeRemoteException
import io.reactivex.rxjava3.core.Completable
import okhttp3.Headers
import androidx.core.util.Pools
import com.bumptech.glide.load.engine.DecodeJob
import com.bumptech.glide.load.engine.Engine
import com.bumptech.glide.util.pool.FactoryPools
import androidx.emoji2.viewsintegration.EmojiEditTextHelper
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.Collections
import java.util.HashSet
import java.util.concurrent.Executor
import java.util.function.Function
import w.m_2
import z.f_2
import z.l_2

class ExecutorHolder : O4.b_2, CorruptionHandler<Any?>, J_2, Continuation<Any?, Any?>, DataStore<Any?>, CallbackToFutureAdapter.Resolver<Any?>, j2_2, FactoryPools.Factory<Any>, E_2, A1, Q_2 {
    /**
     * This is the role code set by each constructor; toString reads it, and type 24 selects
     * header-pair printing.
     */
    @JvmField
    val type: Int

    /**
     * What this holds depends on the constructor; it is reassigned only by next, which clears it
     * after handing out a stream.
     */
    @JvmField
    var value: Any? = null

    /** Type 0, the global library version registrar: the versions registered with it. */
    @JvmField
    val versions: MutableSet<LibraryVersion> = HashSet()

    /** The registered versions, read under their lock. */
    fun getVersions(): Set<LibraryVersion> = synchronized(versions) { Collections.unmodifiableSet(HashSet(versions)) }

    /**
     * Type 9 starts the empty buffer that writeObject, writeMapped and toBytes share. Every type
     * other than 3, 9 and 23 gets an empty HashSet, which snapshot reads.
     */
    constructor(type: Int) {
        this.type = type
        when (type) {
            3 -> value = W_2.loaded.get(l_2::class.java)
            9 -> value = ByteArrayOutputStream()
            23 -> value = Handler(Looper.getMainLooper())
            else -> value = HashSet<Any?>()
        }
    }

    /**
     * value stays null here.
     */
    constructor(type: Int, flag: Boolean) {
        this.type = type
    }

    /**
     * Type 10 wraps a DataStoreImpl, and data and updateData pass straight through to it.
     */
    constructor(delegate: DataStoreImpl<Any?>) {
        type = 10
        value = delegate
    }

    /**
     * namesAndValues is a flat list that alternates name, value, name, value, and it is copied
     * into an array so toString can pair them up.
     */
    constructor(source: Headers.Builder, marker: Byte) {
        type = 24
        val names = source.namesAndValues
        value = names.toTypedArray()
    }

    /**
     * Type 2 keeps the f_2 entry of source. Any other type keeps the quirk's a, or null when
     * source has no z.a_2 entry.
     */
    constructor(source: W_2, type: Int) {
        this.type = type
        when (type) {
            2 -> value = source.get(f_2::class.java)
            else -> {
                val quirk = source.get(z.a_2::class.java) as z.a_2?
                value = quirk?.a
            }
        }
    }

    constructor(editText: EditText?) {
        type = 15
        // This check runs before the !! so a null editText is reported with this message.
        Preconditions.checkNotNull(editText, "editText cannot be null")
        value = EmojiEditTextHelper(editText!!)
    }

    constructor(value: Any?, type: Int) {
        this.type = type
        this.value = value
    }

    /**
     * Type 5 holds the function that handleCorruption calls.
     */
    constructor(produceNewData: (Any?) -> Any?) {
        type = 5
        value = produceNewData
    }

    override fun onDismiss() {
    }

    override fun onFinish() {
        // The step's status page, when one is open, closes as the step passes.
        (value as A_2).signInTask?.close()
        (value as A_2).complete()
    }

    override val data: Flow<Any?> get() {
        return (value as DataStore<Any?>).data
    }

    override fun logout(): Completable? {
        return null
    }

    /**
     * Each call builds a new DecodeJob from the factory's disk cache provider and pool.
     */
    override fun create(): Any {
        val def = value as Engine.DecodeJobFactory
        return DecodeJob<Any?>(def.diskCacheProvider as DecodeJob.DiskCacheProvider, def.pool as Pools.Pool<DecodeJob<*>>)
    }

    override fun d(resultCode: Int, bundle: Bundle?) {
        // Only result code 2 is handled; other codes are ignored. For code 2 the bundle must be
        // non-null, and its "events" string, possibly null, goes to the emitter.
        if (resultCode == 2) {
            val events = bundle!!.getString("events")
            (value as d_2<String?>).onNext(events)
        }
    }

    /**
     * Under the CorruptionHandler contract, whatever the stored function returns becomes the data
     * written in place of the corrupt file.
     */
    override suspend fun handleCorruption(exception: CorruptionException): Any? {
        return (value as (Any?) -> Any?).invoke(exception)
    }

    override suspend fun updateData(function: suspend (Any?) -> Any?): Any? {
        val block = function
        return (value as DataStore<Any?>).updateData(block)
    }

    override fun g(eventOrigin: String?, name: String?, params: Bundle?) {
        // Only calls with a null or empty origin are accepted. They record params as event "_err"
        // from origin "auto", stamped with the current time.
        if (TextUtils.isEmpty(eventOrigin)) {
            (value as D0_2).y0("auto", "_err", params, true, true, System.currentTimeMillis())
        } else {
            throw IllegalStateException("Unexpected call on client side")
        }
    }

    fun writeObject(w: Any?) {
        // A null w writes nothing. Otherwise the text of w is written as UTF-8, the Kotlin default
        // for toByteArray.
        val bytes = w?.toString()?.toByteArray()
        if (bytes != null) {
            try {
                (value as ByteArrayOutputStream).write(bytes)
            } catch (e: IOException) {
                throw RuntimeException(e)
            }
        }
    }

    fun writeMapped(w: Any?, function: Function<Any?, Any?>) {
        val bytes: ByteArray? = if (w != null) {
            // function must return a ByteArray or null, and a null result writes nothing.
            function.apply(w) as ByteArray?
        } else null
        if (bytes != null) {
            try {
                (value as ByteArrayOutputStream).write(bytes)
            } catch (e: IOException) {
                throw RuntimeException(e)
            }
        }
    }

    override fun switchProfile(): Completable? {
        return null
    }

    fun toBytes(): ByteArray {
        // The buffer is not reset, so each call encodes everything written so far.
        val bytes = (value as ByteArrayOutputStream).toByteArray()
        // Flags 9 are Base64.URL_SAFE | Base64.NO_PADDING.
        return Base64.encode(bytes, 9)
    }

    // The writers under the names the DoH URL encoders and the bundle payload chain them by.

    fun add(w: Any?): ExecutorHolder {
        writeObject(w)
        return this
    }

    /**
     * append is the same as add.
     */
    fun append(w: Any?): ExecutorHolder = add(w)

    fun addWith(w: Any?, function: Function<Any?, Any?>): ExecutorHolder {
        writeMapped(w, function)
        return this
    }

    fun build(): ByteArray = toBytes()

    /**
     * The listener and executor are read, and the pending bundle reset, under the proxy's lock.
     * The callback then runs after the lock is released: on the executor when one is set,
     * otherwise on the calling thread.
     */
    override fun onImageAvailable(reader: K_2) {
        val callback: J_2?
        val executor: Executor?
        synchronized((value as m0_2).lock) {
            val proxy = value as m0_2
            callback = proxy.listener
            executor = proxy.executor
            proxy.resetPendingBundle()
            (value as m0_2).setupBundleCallbacks()
        }
        if (callback != null) {
            if (executor != null) {
                executor.execute { callback.onImageAvailable(value as m0_2) }
            } else {
                callback.onImageAvailable(value as m0_2)
            }
        }
    }

    fun fromScreenLocation(point: Point?): LatLng? {
        // A null point is rejected here before the remote call.
        Preconditions.checkNotNull(point)
        try {
            val delegate = value as IProjectionDelegate
            val wrapped = ObjectWrapper.wrap(point!!)
            val latLng = delegate.fromScreenLocation(wrapped)
            return latLng
        } catch (e: RemoteException) {
            // Remote failures come out as RuntimeRemoteException rather than RemoteException.
            throw RuntimeRemoteException(e)
        }
    }

    /**
     * Collections.unmodifiableSet gives a read-only view, not a copy, so later changes to the set
     * show through and the lock only covers creating the wrapper.
     */
    fun snapshot(): Set<*> {
        return synchronized(value as HashSet<*>) {
            Collections.unmodifiableSet(value as HashSet<*>)
        }
    }

    /**
     * The stored stream is handed out once; value is cleared, so every later call returns null.
     */
    override fun next(): InputStream? {
        val bis = (value as InputStream?)
        value = null
        return bis
    }

    override fun onContinue() {
        onTryAgain()
    }

    /**
     * The LatLng goes to the delegate as is, and the wrapped result is unwrapped back to a Point.
     */
    fun toScreenLocation(lng: LatLng?): Point? {
        Preconditions.checkNotNull(lng)
        try {
            val delegate = value as IProjectionDelegate
            val wrapped = delegate.toScreenLocation(lng!!)
            return ObjectWrapper.unwrap(wrapped) as Point?
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    /**
     * All five arguments go to E unchanged.
     */
    override fun q(s: String?, i: Int, ex: IOException?, responseContent: ByteArray?, responseHeaders: Map<String?, MutableList<String?>?>?) {
        (value as v1_2).E(s, i, ex, responseContent, responseHeaders)
    }

    // Picks the log channel for the level and flags, then logs with up to three arguments
    fun logEvent(n: Int, event: String?, arguments: List<Any?>?, isLoggable: Boolean, isLimitExceeded: Boolean) {
        val impl: r0_2 = value as b0_2
        // The level n is mapped through e0_2.a to cases 1 to 4, with any other value going to Y.
        // In cases 2 and 3 the channel is chosen in order: isLoggable first, then whether the
        // limit is not exceeded, else the last channel.
        val output: N_2 = when (e0_2.a[m_2.g(n)]) {
            1 -> impl.zzj().Z
            2 -> {
                val log: L_2 = impl.zzj()
                if (isLoggable) log.i else if (!isLimitExceeded) log.t else log.f
            }
            3 -> {
                val log: L_2 = impl.zzj()
                if (isLoggable) log.w else if (!isLimitExceeded) log.X else log.v
            }
            4 -> impl.zzj().c0
            else -> impl.zzj().Y
        }
        // arguments must be non-null. One argument goes to a, with the argument before the event.
        // An empty list or more than three arguments logs only the event text.
        when (arguments!!.size) {
            1 -> {
                val arg = arguments[0]
                output.a(arg, event)
            }
            2 -> {
                val arg0 = arguments[0]
                val arg1 = arguments[1]
                output.c(event, arg0, arg1)
            }
            3 -> {
                val arg0 = arguments[0]
                val arg1 = arguments[1]
                val arg2 = arguments[2]
                output.d(event, arg0, arg1, arg2)
            }
            else -> {
                output.b(event)
            }
        }
    }

    override fun then(task: Task<Any?>): Any? {
        // A failed task yields a finished Task of false. A session id of 0 yields true. Any other
        // id yields the completion source's task, which finishes whenever that source is
        // completed.
        return if (task.exception != null) {
            Tasks.forResult(false)
        } else {
            when ((task.result as ModuleInstallResponse).sessionId) {
                0 -> Tasks.forResult(true)
                else -> (value as TaskCompletionSource<*>).task
            }
        }
    }

    override fun toString(): String {
        return when (type) {
            // One "name: value" line per pair
            24 -> buildString {
                val pairs = value as Array<String?>
                // Only whole pairs are printed, so a trailing unpaired name is dropped. For
                // example, ["A","1","B","2"] gives "A: 1\nB: 2\n", and null entries print as
                // "null".
                for (i in 0 until pairs.size / 2) {
                    val k: String? = pairs.getOrNull(2 * i)
                    val v: String? = pairs.getOrNull(2 * i + 1)
                    append(k).append(": ").append(v).append("\n")
                }
            }
            else -> super.toString()
        }
    }

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any {
        val future = value as G.j_2
        // The completer can be attached once; a second call fails this check, and the returned
        // string is only a label.
        Preconditions.checkState("The result can only set once!", future.f == null)
        future.f = completer
        return "ListFuture[$this]"
    }

    override fun onTryAgain() {
        val client = (value as A_2).phoneSession
        // The state is published and the dispatcher cancelled first. Then initialization starts at
        // once if connected, or is scheduled on the job queue with 0.
        client.dispatchState(ConnectionState.InitializingApp)
        client.dispatcher.cancel()
        if (client.isConnected()) {
            client.startInitialization()
        } else {
            client.dispatcher.jobQueue.schedule(0)
        }
    }

    companion object {
        /**
         * Volatile, so a holder written by one thread is seen by others.
         */
        @JvmField
        @Volatile
        var instance: ExecutorHolder? = null

        @JvmStatic
        fun fromString(s: String?): ExecutorHolder {
            // A null or empty string, or one longer than a single character, gives UNINITIALIZED.
            // For example, "ab" does, while "x" is mapped by x0_2.b. The result is wrapped with
            // type 26.
            val v = if (TextUtils.isEmpty(s) || s!!.length > 1) v0_2.UNINITIALIZED else x0_2.b(s[0])
            return ExecutorHolder(v, 26)
        }
    }
}
