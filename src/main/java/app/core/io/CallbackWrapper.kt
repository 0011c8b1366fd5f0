/*
 * Bundles several callback roles in one class. Each constructor picks a kind and a target, and
 * every method that uses target casts it to the type its role expects, so calling a method that
 * does not match the target throws ClassCastException. The single atomicBusy flag means something
 * different in each role: a finished marker for result forwarding, a first-item marker for list
 * text, a re-entrancy guard for recycling and menu closing, a fallback answer for direction checks
 * and an active switch for the text buffer. Callers must stick to the methods of the role the
 * instance was built for.
 */
package app.core.io

import android.os.Handler
import android.os.Looper
import androidx.appcompat.widget.ActionMenuView
import androidx.lifecycle.Observer
import appbar.ToolbarMenuHost
import bidi.DirectionAlgorithm
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity
import io.reactivex.rxjava3.functions.Function
import java.io.Closeable
import json.StringEscapes
import app.support.ActivityUrlLauncher
import androidx.loader.content.Loader as LoaderHandle
import maps.GoogleMapStateProvider
import maps.MapItem
import androidx.appcompat.view.menu.MenuBuilder as MenuModel
import androidx.appcompat.view.menu.MenuPresenter.Callback as TelephonyPermissionCallback
import com.bumptech.glide.load.engine.Resource as RecyclableResource
import recycling.RecyclerCallback
import androidx.activity.result.ActivityResult as ActivityResultData
import signin.SignInLoaderCallbacks
import signin.d
import signin.e
import text.TextBuffer
import app.update.UpdateCancelReason
import app.update.UpdateSignals
import work.TaskQueue

// One class serving several small callback roles; [kind] tells which role an instance plays.
open class CallbackWrapper(
    var kind: Int,
    val target: Any?,
    var atomicBusy: Boolean
) : ResultListener, Observer<Any?>, GoogleMapStateProvider, Function<Any, Any>, TelephonyPermissionCallback {

    /**
     * Kind 1 targets a main-looper Handler that dispatch uses to post resources. The flag starts
     * false, so the first dispatch recycles inline.
     */
    constructor() : this(1, Handler(Looper.getMainLooper(), RecyclerCallback(0)), false)
    /**
     * Kind 7 writes into a TextBuffer. The flag starts true, which setActive treats as the active
     * state.
     */
    constructor(writer: TextBuffer) : this(7, writer, true)
    constructor(loader: LoaderHandle<*>, callbacks: SignInLoaderCallbacks) : this(2, callbacks, false)
    constructor(target: Any?, kind: Int) : this(kind, target, false)
    /**
     * Kind 3 starts with the flag true so that onItem puts no separator before the first number.
     */
    constructor(builder: StringBuilder) : this(3, builder, true)
    /**
     * Kind 8 keeps fallback in atomicBusy, and tryAppend returns it when the algorithm gives no
     * clear answer.
     */
    constructor(algorithm: DirectionAlgorithm, fallback: Boolean) : this(algorithm, 8) {
        atomicBusy = fallback
    }
    constructor(queue: TaskQueue) : this(9, TextBuffer(17, 0.toByte()), false)

    fun onStart(): Unit = Unit

    fun onStop(): Unit = Unit

    override fun onComplete(z: Boolean): Unit {
        atomicBusy = true
        (target as ResultListener).onComplete(z)
    }

    fun isDone(): Boolean = atomicBusy

    override fun onError(e1: Throwable): Unit {
        atomicBusy = true
        (target as ResultListener).onError(e1)
    }

    /**
     * Once onComplete or onError has set the flag, chunks are no longer forwarded. Closeable
     * chunks are closed quietly so they are not left open.
     */
    override fun onNext(chunk: ResultChunk): Unit {
        if (atomicBusy) {
            if (chunk is Closeable) {
                IoUtils.closeQuietly(chunk)
            }
            return
        }
        (target as ResultListener).onNext(chunk)
    }

    /**
     * Finishes the sign-in activity with the values it holds, then marks this wrapper done.
     */
    override fun onChanged(value: Any?): Unit {
        val callbacks = target as SignInLoaderCallbacks
        val activity = callbacks.activity as SignInHubActivity
        activity.setResult(activity.d, activity.e)
        activity.finish()
        atomicBusy = true
    }

    /**
     * Throws IllegalArgumentException for a null sequence or a start outside 0..length. With no
     * algorithm, or a checkRtl result other than 0 or 1, the fallback flag is returned; 0 gives
     * true and 1 gives false.
     */
    fun tryAppend(sequence: CharSequence?, start: Int): Boolean {
        if (sequence == null || start < 0 || sequence.length - start < 0) {
            throw IllegalArgumentException()
        }
        val algorithm = target as DirectionAlgorithm? ?: return isDone()
        return when (algorithm.checkRtl(sequence, start)) {
            0 -> true
            1 -> false
            else -> isDone()
        }
    }

    fun reset(): Unit {
        atomicBusy = false
    }

    /**
     * Numbers are written as decimal text, so byte -5 becomes the two chars -5.
     */
    fun writeByte(b: Byte): Unit {
        val buffer = target as TextBuffer
        buffer.write(b.toLong().toString())
    }

    /**
     * Reserves room for one char, stores it at size, then advances size.
     */
    fun writeChar(c: Char): Unit {
        val buffer = target as TextBuffer
        buffer.ensureCapacity(buffer.size, 1)
        (buffer.array as CharArray)[buffer.size++] = c
    }

    fun writeInt(i1: Int): Unit {
        val buffer = target as TextBuffer
        buffer.write(i1.toLong().toString())
    }

    // Writes the value as a quoted JSON string, escaping characters when needed.
    fun writeJsonString(value: String): Unit {
        val buffer = target as TextBuffer
        // On the fast path the value is copied once after an opening quote and scanned in place.
        // If nothing needs escaping, only the closing quote is added: at size 10, value ab puts
        // quotes at 10 and 13 and leaves size 14.
        buffer.ensureCapacity(buffer.size, value.length + 2)
        val chars = buffer.array as CharArray
        val start = buffer.size
        val contentStart = start + 1
        chars[start] = '\"'
        val length = value.length
        value.toCharArray(chars, contentStart, 0, length)
        val contentEnd = length + contentStart
        var index = contentStart
        while (index < contentEnd) {
            val ch = chars[index]
            val markers = StringEscapes.ESCAPE_MARKERS
            // A char needs escaping only when it falls inside the marker table and its marker is
            // nonzero. Chars beyond the table are copied unchanged.
            if (ch.code >= markers.size || markers[ch.code].toInt() == 0) {
                index++
                continue
            }
            // Slow path: copy again from the first character that needs escaping.
            val valueLength = value.length
            // Restarts from the value index of the first char that needs escaping and overwrites
            // the buffer from that position, because escapes make the output longer than the copy
            // already placed.
            for (i in (index - contentStart) until valueLength) {
                // Room for two chars is reserved before every char, which covers the backslash
                // form.
                buffer.ensureCapacity(index, 2)
                val charAt = value[i]
                val escapeMarkers = StringEscapes.ESCAPE_MARKERS
                if (charAt.code < escapeMarkers.size) {
                    val marker = escapeMarkers[charAt.code]
                    if (marker.toInt() != 0) {
                        // Marker 1 takes the replacement text from ESCAPE_STRINGS. Any other
                        // nonzero marker is the char written after a backslash.
                        if (marker.toInt() == 1) {
                            val escaped = StringEscapes.ESCAPE_STRINGS[charAt.code]!!
                            buffer.ensureCapacity(index, escaped.length)
                            escaped.toCharArray(buffer.array as CharArray, index, 0, escaped.length)
                            buffer.size = escaped.length + index
                            index = buffer.size
                            continue
                        }
                        val array = buffer.array as CharArray
                        array[index] = '\\'
                        array[index + 1] = marker.toInt().toChar()
                        index += 2
                        buffer.size = index
                        continue
                    }
                }
                (buffer.array as CharArray)[index] = charAt
                index++
            }
            buffer.ensureCapacity(index, 1)
            (buffer.array as CharArray)[index] = '\"'
            buffer.size = index + 1
            return
        }
        chars[contentEnd] = '\"'
        buffer.size = contentEnd + 1
    }

    fun writeLong(l: Long): Unit {
        val buffer = target as TextBuffer
        buffer.write(l.toString())
    }

    fun writeRaw(v: String): Unit {
        (target as TextBuffer).write(v)
    }

    fun writeShort(s: Short): Unit {
        val buffer = target as TextBuffer
        buffer.write(s.toLong().toString())
    }

    /**
     * While an inline recycle runs, the flag is true. A nested dispatch from inside recycle on the
     * same thread passes the reentrant lock but is posted to the handler as message 1 instead of
     * recycling recursively. forceLater always posts.
     */
    @Synchronized
    fun dispatch(resource: RecyclableResource<*>, forceLater: Boolean): Unit {
        if (!atomicBusy && !forceLater) {
            atomicBusy = true
            resource.recycle()
            atomicBusy = false
        } else {
            (target as Handler).obtainMessage(1, resource).sendToTarget()
        }
    }

    /**
     * Does nothing when the state is unchanged. Switching off empties the buffer by resetting size
     * while holding the lock on the buffer's array.
     */
    fun setActive(b: Boolean): Unit {
        if (b == atomicBusy) return

        atomicBusy = b
        if (!b) {
            val buffer = target as TextBuffer
            synchronized(buffer.array) {
                buffer.size = 0
            }
        }
    }

    override fun toString(): String {
        when (kind) {
            2 -> return (target as SignInLoaderCallbacks).toString()
            else -> return super.toString()
        }
    }

    /**
     * The flag guards against re-entry: a call that arrives while popups are being dismissed or
     * the panel close is being reported returns at once.
     */
    override fun onCloseMenu(menu: MenuModel, closing: Boolean): Unit {
        if (atomicBusy) {
            return
        }
        atomicBusy = true

        val host = target as ToolbarMenuHost
        // Hides the toolbar menu's overflow menu and any open submenu popup.
        host.decorToolbar.dismissPopupMenus()
        host.windowCallback.onPanelClosed(108, menu)
        atomicBusy = false
    }

    override fun onOpenSubMenu(menu: MenuModel): Boolean {
        (target as ToolbarMenuHost).windowCallback.onMenuOpened(108, menu)
        return true
    }

    override fun onProgress(i1: Int): Unit {
        (target as ResultListener).onProgress(i1)
    }

    fun markDone(): Unit {
        atomicBusy = true
    }

    /**
     * Maps an activity result to an update status. RESULT_OK (-1) gives UPDATED_FOREGROUND when
     * the flag is set and UPDATING_BACKGROUND otherwise, RESULT_CANCELED (0) gives USER_CANCELED,
     * and any other code throws ERROR_ON_REQUEST.
     */
    override fun apply(t: Any): Any {
        val result = t as ActivityResultData
        target as ActivityUrlLauncher
        val code = result.resultCode
        val status: UpdateCancelReason
        if (code != -1) {
            if (code != 0) {
                throw UpdateSignals.ERROR_ON_REQUEST
            }
            status = UpdateCancelReason.USER_CANCELED
        } else {
            status = if (atomicBusy) UpdateCancelReason.UPDATED_FOREGROUND else UpdateCancelReason.UPDATING_BACKGROUND
        }
        return status
    }

    /**
     * The flag marks the first item. It is cleared without adding a separator, and later items get
     * a leading comma, so i2 values 3 then 5 build "3, 5".
     */
    override fun onItem(item: MapItem, i2: Int): Unit {
        val mb = target as StringBuilder
        if (atomicBusy) atomicBusy = false
        else mb.append(", ")
        mb.append(i2)
    }
}
