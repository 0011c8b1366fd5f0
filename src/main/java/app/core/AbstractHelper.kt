/*
 * A base class whose two untyped slots, body and onViewAttached, take a different role for each
 * constructor: a listener set with the current value, parallel state-array and value lists, a
 * broadcast receiver with its host, a fetcher guarded by a mutex, a logger with a JSON writer, or
 * a context with a menu-item cache. Each method casts the slots to the types it expects, so an
 * instance must only be used through the methods that match how it was built. Subclasses supply
 * the abstract hooks, such as createIntentFilter for register and createResult for build.
 */
package app.core

import android.content.Context
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import app.collection.MenuItemMap
import app.fragment.EffectOperation
import app.json.JsonMapWriter
import app.json.JsonParseException as JsonWriteException
import app.loader.FileLoaderFactory
import app.loader.Loader
import app.loader.LoaderRegistry
import app.loader.UriFileLoader
import app.logging.Logger
import androidx.appcompat.view.menu.MenuItemWrapperICS as MenuItemWrapper
import androidx.core.internal.view.SupportMenuItem
import com.google.firebase.messaging.RemoteMessage as PushMessage
import androidx.core.os.CancellationSignal as ListenerKey
import app.receiver.ReceiverCallback
import app.receiver.ReceiverHost
import app.security.HashInfo
import app.security.PermissionUtil
import app.ui.screen.ViewLifecycle
import app.ui.screen.ViewListenerRegistry
import app.util4.CollectionUtils
import kotlinx.coroutines.sync.Mutex
import java.io.File
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.ArrayList
import java.util.LinkedHashSet

abstract class AbstractHelper : FileLoaderFactory, ViewListenerRegistry {

    var body: Any? = null

    var onViewAttached: Any? = null

    // What the two fields hold depends on the kind the subclass passes in
    constructor(kind: Int) {
        // Kind 7 serves addListener, setValue and clearValue; kind 10 serves addStateArray,
        // addStateSpec and build; kind 11 serves computeHash, with body null until the first hash;
        // every other kind serves the parameter methods.
        when (kind) {
            7 -> body = LinkedHashSet<ViewLifecycle>()
            10 -> {
                body = ArrayList<IntArray>()
                onViewAttached = ArrayList<Any?>()
            }
            11 -> onViewAttached = Mutex()
            else -> {
                body = Logger.forClass(javaClass)
                onViewAttached = JsonMapWriter()
            }
        }
    }

    /**
     * The context is read by wrapMenuItem and createFileLoader.
     */
    constructor(context: Context) {
        this.body = context
    }

    /**
     * Used by register and unregister; body stays null until register creates the receiver.
     */
    constructor(host: ReceiverHost) {
        this.onViewAttached = host
    }

    constructor(body: Any?, listener: Any?) {
        this.body = body
        this.onViewAttached = listener
    }

    constructor()

    abstract fun createFetcher(context: Context): PermissionUtil

    abstract fun getMaxCount(): Int

    abstract fun getTemplateName(): String

    abstract fun createIntentFilter(): IntentFilter

    abstract fun onReset()

    abstract fun handleMessage(message: PushMessage)

    abstract fun createResult(values: List<Pair<IntArray, Any?>>): Any?

    abstract fun matchesRange(first: Int, second: Int): Boolean

    abstract fun matchesExactly(first: Int, second: Int): Boolean

    /**
     * Only SupportMenuItem instances are wrapped. The cache is created on first use, and the same
     * item always gets the same wrapper back.
     */
    fun wrapMenuItem(item: MenuItem): MenuItem {
        if (item is SupportMenuItem) {
            if (onViewAttached as MenuItemMap? == null) onViewAttached = MenuItemMap()
            val map = onViewAttached as MenuItemMap
            var wrapped = map.get(item) as MenuItem?
            if (wrapped == null) {
                wrapped = MenuItemWrapper(body as Context?, item)
                map.put(item, wrapped)
            }
            return wrapped
        }
        return item
    }

    fun setValue(value: Any?) {
        onViewAttached = value
        // Iterates a copy, so a listener that adds or removes listeners inside its callback does
        // not disturb the loop.
        val listeners = LinkedHashSet(body as LinkedHashSet<*>)
        for (listener in listeners) {
            (listener as ViewLifecycle).onViewAttached(value)
        }
    }

    fun clearValue(value: Any?) {
        // The value is cleared first, so a listener added during a detach callback is not handed
        // the old value by addListener.
        onViewAttached = null
        val listeners = LinkedHashSet(body as LinkedHashSet<ViewLifecycle>)
        for (listener in listeners) {
            listener.onViewDetached(value)
        }
    }

    override fun createFileLoader(modelLoaderFactory: LoaderRegistry): Loader {
        // In this role onViewAttached holds the model class; one loader is built for File input
        // and one for Uri input.
        val modelClass = onViewAttached as Class<*>?
        val fileData = modelLoaderFactory.build(File::class.java, modelClass)
        val uriData = modelLoaderFactory.build(Uri::class.java, modelClass)
        return UriFileLoader(body as Context?, fileData, uriData, modelClass)
    }

    fun register() {
        // Removes any earlier registration first, so repeated calls never leave two registrations
        // active.
        unregister()

        val filter = createIntentFilter()
        // An empty filter leaves nothing registered, because unregister has already run.
        if (filter.countActions() == 0) return

        // The receiver is created once and reused on later registrations.
        if (body as ReceiverCallback? == null) {
            body = ReceiverCallback(6, this, false)
        }
        (onViewAttached as ReceiverHost).context.registerReceiver(body as ReceiverCallback?, filter)
    }

    override fun addListener(listener: ViewLifecycle) {
        (body as LinkedHashSet<ViewLifecycle>).add(listener)
        // A listener that joins late gets the current value right away, if there is one.
        onViewAttached?.let { listener.onViewAttached(it) }
    }

    fun writeTitleTemplate(builder: Bundle) {
        val title = onViewAttached as CharSequence?
        if (title != null) builder.putCharSequence("android.title.big", title)
        builder.putString("androidx.core.app.extra.COMPAT_TEMPLATE", getTemplateName())
    }

    /**
     * Both lists grow together, so the state array and its value keep the same index for build.
     */
    fun addStateArray(props: Any?, stateArray: IntArray) {
        (body as ArrayList<IntArray>).add(stateArray)
        (onViewAttached as ArrayList<Any?>).add(props)
    }

    companion object {
        @JvmStatic
        fun addStateSpec(helper: AbstractHelper, subject: Any?, state1: Boolean? = null, state2: Boolean? = null,
                         state3: Boolean? = null, state4: Boolean? = null, state5: Boolean? = null, state6: Boolean? = null) {
            // Each non-null flag adds its attribute id, negated when false, and null flags are
            // skipped: state1 true and state2 false give [state_enabled, -state_pressed].
            val settings = ArrayList<Int>()
            if (state1 != null) settings.add(if (state1) android.R.attr.state_enabled else -android.R.attr.state_enabled)
            if (state2 != null) settings.add(if (state2) android.R.attr.state_pressed else -android.R.attr.state_pressed)
            if (state3 != null) settings.add(if (state3) android.R.attr.state_focused else -android.R.attr.state_focused)
            if (state4 != null) settings.add(if (state4) android.R.attr.state_checked else -android.R.attr.state_checked)
            if (state5 != null) settings.add(if (state5) android.R.attr.state_selected else -android.R.attr.state_selected)
            if (state6 != null) settings.add(if (state6) android.R.attr.state_activated else -android.R.attr.state_activated)
            (helper.body as ArrayList<IntArray>).add(settings.toIntArray())
            (helper.onViewAttached as ArrayList<Any?>).add(subject)
        }
    }

    fun addOptionalParam(key: String, `val`: String) {
        // Blank values are skipped without error; encoding and write failures are logged, not
        // thrown.
        if (CollectionUtils.hasText(`val`)) {
            try {
                val encoded = URLEncoder.encode(`val`, "UTF-8")
                (onViewAttached as JsonMapWriter).put(encoded, key)
            } catch (ex: JsonWriteException) {
                (body as Logger).error("Error adding optional delivery parameter to json object.", ex)
            } catch (ex: UnsupportedEncodingException) {
                (body as Logger).error("Error adding optional delivery parameter to json object.", ex)
            }
        }
    }

    fun addRequiredParam(`val`: Any?, key: String) {
        // Only null is rejected, and the value is stored without URL encoding.
        if (`val` == null) throw RuntimeException("Empty required parameter: $key")
        (onViewAttached as JsonMapWriter).put(`val`, key)
    }

    fun addEncodedRequiredParam(key: String, `val`: String?) {
        // Unlike addOptionalParam, a blank value throws here.
        if (!CollectionUtils.hasText(`val`)) {
            throw RuntimeException("Empty required parameter: $key")
        }
        val encoded = URLEncoder.encode(`val`, "UTF-8")
        (onViewAttached as JsonMapWriter).put(encoded, key)
    }

    fun build(): Any? {
        // zip pairs entries by index and stops at the shorter list.
        val values = (body as ArrayList<IntArray>).zip(onViewAttached as ArrayList<Any?>)
        return createResult(values)
    }

    fun unregister() {
        (body as ReceiverCallback?)?.let {
            // An IllegalArgumentException from a receiver that is not registered is ignored; body
            // is cleared in either case, so the next register creates a new receiver.
            try {
                (onViewAttached as ReceiverHost).context.unregisterReceiver(it)
            } catch (ignored: IllegalArgumentException) {
            }
            body = null
        }
    }

    suspend fun computeHash(context: Context, debug: Boolean): HashInfo {
        val mutex = onViewAttached as Mutex
        // The lock ensures that concurrent callers create the fetcher only once; it is released
        // before the fetcher is queried.
        mutex.lock()
        try {
            if (body == null) {
                val applicationContext = context.applicationContext
                body = createFetcher(applicationContext)
            }
        } finally {
            mutex.unlock()
        }

        val helper = body as PermissionUtil? ?: throw UninitializedPropertyAccessException("fetcher")
        return HashInfo(
            1,
            helper.name(),
            helper.version(),
            helper.source(),
            "SHA-256",
            helper.digest()
        )
    }

    fun removeAndRelease() {
        val operation = body as EffectOperation
        val signals = operation.signals
        // The operation completes only when this key was present and was the last signal; removing
        // a missing key never completes it.
        if (signals.remove(onViewAttached as ListenerKey?) && signals.isEmpty()) {
            operation.complete()
        }
    }
}
