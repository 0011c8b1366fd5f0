/*
 * A single class plays several roles, chosen by kind: a Glide transcoder from Bitmap to bytes, a
 * capture bundle holding one image, a future resolver, a stop controller, an AlertDialog wrapper,
 * a growable char buffer, a bitmask-backed int array and a pattern cache holder. All roles share
 * two fields: number holds a quality, id, length, bitmask, state or position, and payload holds
 * the object that goes with it. Most methods cast payload to the type their role expects, so
 * calling one on an instance built for another kind throws ClassCastException. The constructor
 * used therefore decides which methods may be called afterwards.
 */
package app.core3

import android.content.Context
import android.graphics.Bitmap
import android.util.SparseArray
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.availability.OrderStreamController
import app.cache.PatternCache
import app.runnables.Action2
import app.presenter.state.PickupDestinationState
import app.presenter.state.StopActionEvent
import app.presenter.state.VisibilityInfo
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.Futures
import binding.Bindable
import com.bumptech.glide.load.resource.bytes.BytesResource as ByteResource
import capture.CaptureBundle
import com.google.android.material.bottomsheet.BottomSheetBehavior
import androidx.concurrent.futures.CallbackToFutureAdapter.Completer as CompletionHandle
import androidx.concurrent.futures.CallbackToFutureAdapter.Resolver as CompletionResolver
import io.reactivex.rxjava3.core.Observable
import java.io.ByteArrayOutputStream
import java.io.Serializable
import java.util.Collections
import java.util.regex.Pattern
import com.bumptech.glide.load.Options as TranscodeOptions
import pool.CharBufferPools
import pool.PoolLimits
import com.bumptech.glide.load.engine.Resource as PooledResource
import app.util4.KeyValueEntry
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder as Transcoder
import ui.stops.StopController
import ui.stops.StopStreamOps
import ui.stops.ViewActionConsumer

/**
 * Multi-purpose holder; [kind] selects which of its roles is active and what [payload] holds.
 */
class CacheConfig : CompletionResolver<Any?>, CaptureBundle, Transcoder<Bitmap, ByteArray>, Bindable,
    StopController {
    @JvmField
    val kind: Int

    @JvmField
    var number: Int = 0

    @JvmField
    var payload: Any? = null

    constructor(marker: Char, kind: Int) {
        this.kind = kind
    }

    constructor(number: Int) {
        kind = 9
        this.number = number
        // The cache is given this instance, and toString for kind 9 delegates to it.
        payload = PatternCache(number, 0, this)
    }

    constructor(kind: Int, marker: Byte) {
        this.kind = kind
        // Kind 5 prepares the transcoder with JPEG at quality 100, kind 17 gets a plain object
        // with a zero count, kind 18 gets 20 empty entry slots, and every other kind gets ten ints
        // for setIntAt.
        when (kind) {
            5 -> {
                payload = Bitmap.CompressFormat.JPEG
                number = 100
            }
            17 -> {
                payload = Any()
                number = 0
            }
            18 -> payload = arrayOfNulls<KeyValueEntry>(20)
            else -> payload = IntArray(10)
        }
    }

    constructor(number: Int, kind: Int, payload: Any?) {
        this.kind = kind
        this.payload = payload
        this.number = number
    }

    constructor(number: Int, payload: Serializable?, kind: Int) {
        this.kind = kind
        this.number = number
        this.payload = payload
    }

    constructor(image: ImageFrame, tag: String?) {
        kind = 2
        // Both lookups throw instead of returning a partial instance, so a built object always
        // holds an image and the integer id stored under tag, which resolveCapture later matches
        // against.
        val info = image.getFrameInfo()
            ?: throw IllegalArgumentException("ImageProxy has no associated ImageInfo")
        val value = info.getTags().tagMap.get(tag) as Int?
            ?: throw IllegalArgumentException("ImageProxy has no associated tag")
        number = value
        payload = image
    }

    constructor(context: Context) {
        kind = 11
        // AppCompat's AlertDialog.Builder resolves the dialog theme and builds the themed context
        // (its fields are the library's own: the title, message, buttons and list are set on it).
        payload = AlertDialog.Builder(context)
        number = 0
    }

    constructor(view: ViewActionConsumer, driverPool: OrderStreamController, position: Int, runnable: Action2) {
        kind = 15
        number = position
        payload = runnable
        // The event is pushed only when position does not exceed the pool's point count, and it
        // carries the point at that position.
        if (position <= (driverPool.driverPool.points as ArrayList<*>).size)
            view.accept(StopActionEvent(PickupDestinationState.SET_DESTINATION_VALUE, driverPool.driverPool.getPoint(position)))
    }

    override fun getDefaultState(): VisibilityInfo = VisibilityInfo(false, false)

    override fun getActionType(): PickupDestinationState {
        return PickupDestinationState.SET_DESTINATION_VALUE
    }

    override fun getIds(): List<Int> {
        return Collections.singletonList(number)
    }

    override fun transformEvents(events: Observable<Any>): Observable<Any> {
        return events.filter( StopStreamOps(12))
            .filter( StopStreamOps(13))
            .map(StopStreamOps(14))
    }

    override fun transformActions(actions: Observable<Any>): Observable<Any> {
        return actions.filter( StopStreamOps(15))
            .map(StopStreamOps(16))
            .map(StopStreamOps(17))
    }

    override fun getEditState(): VisibilityInfo {
        return VisibilityInfo(true, true)
    }

    /**
     * Builds the dialog from the AlertDialog.Builder held in [payload].
     */
    fun create(): AlertDialog {
        return (payload as AlertDialog.Builder).create()
    }

    override fun bindStreams() {}
    override fun release() {}

    override fun onActivated() {
        (payload as Runnable?)?.run()
    }

    override fun getSelectedIndex(): Int = number


    override fun onClick(view: View?): Boolean {
        (payload as BottomSheetBehavior<*>).setState(number)
        return true
    }


    override fun attachCompleter(callback: CompletionHandle<Any?>): Any {
        // The callback is registered under the bundle's lock, keyed by this capture id, so other
        // code that reads or completes the pending callbacks sees it as a whole. The returned
        // string serves only as the future's debug label.
        synchronized((payload as FrameBundle).lock) {
            ((payload as FrameBundle).pendingCallbacks as SparseArray<Any?>).put(number, callback)
        }
        return "getImageProxy(id: $number)"
    }

    override fun transcode(
        toTranscode: PooledResource<Bitmap>,
        options: TranscodeOptions
    ): PooledResource<ByteArray> {
        val byteArrayOutputStream = ByteArrayOutputStream()
        val bitmap: Bitmap = toTranscode.get()
        bitmap.compress((payload as Bitmap.CompressFormat), number, byteArrayOutputStream)
        // The input resource is recycled only after compress has read the bitmap, and the output
        // size depends on payload's format and number's quality.
        toTranscode.recycle()
        return ByteResource(byteArrayOutputStream.toByteArray())
    }

    override fun resolveCapture(captureId: Int): ListenableFuture<ImageFrame?> {
        // Any id except the one held in number gives an already failed future instead of throwing.
        if (captureId != number) {
            val action = IllegalArgumentException("Capture id does not exist in the bundle")
            return Futures.immediateFailedFuture(action)
        }
        return Futures.immediateFuture(payload as ImageFrame?)
    }

    fun hasBit(index: Int): Boolean {
        // For example, after setIntAt(3, 7) number has bit 3 (value 8) set, so hasBit(3) is true.
        return 1 shl index and number != 0
    }

    fun setIntAt(index: Int, value: Int) {
        // Indexes past the array end are ignored, leaving both the bitmask and the array
        // unchanged.
        if (index >= (payload as IntArray).size) {
            return
        }
        number = number or (1 shl index)
        (payload as IntArray?)!![index] = value
    }

    fun appendText(text: String) {
        val len = text.length
        if (len == 0) {
            return
        }

        // Here number is the count of chars in use, so text is copied right after them and the
        // count then grows by its length.
        ensureCapacity(number, len)
        text.toCharArray(payload as CharArray, number, 0, text.length)
        number += len
    }

    fun ensureCapacity(currentLength: Int, increment: Int) {
        val capacity = currentLength + increment
        val chars = payload as CharArray
        if (chars.size <= capacity) {
            // The buffer at least doubles, so appends take amortized linear time. For example,
            // length 10 plus 3 needs 13, and a 12-char buffer becomes 20 chars long. Growth also
            // happens when the size equals the needed capacity, so the array is always left with
            // spare room.
            val newChars = chars.copyOf(if (capacity < currentLength * 2) currentLength * 2 else capacity)

            payload=newChars
        }
    }


    @Synchronized
    fun putPattern(key: Any?, pattern: Pattern?) {
        (payload as PatternCache).put(key, pattern)
    }


    fun recycleBuffer() {
        val pool = CharBufferPools.shared
        val b = payload as CharArray
        synchronized(pool) {
            // The array goes back to the shared pool only while the pool's total stays under its
            // limit; otherwise it is dropped.
            if (b.size + pool.totalChars < PoolLimits.maxChars) {
                pool.totalChars += b.size
                pool.arrays.addLast(b)
            }
        }
    }

    override fun toString(): String {
        return when (kind) {
            9 ->(payload as PatternCache).toString()
            // Only the first number chars are valid text; the rest of the buffer is spare
            // capacity.
            12 ->String(payload as CharArray, 0, number)
            else ->super.toString()
        }
    }


}
