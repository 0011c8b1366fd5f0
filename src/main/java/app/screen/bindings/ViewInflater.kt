/*
 * Serves several unrelated roles, chosen by the constructor and recorded in kind. Three untyped
 * slots (msgStore, names, configUrl) hold different objects depending on the kind. Kind 8 pairs a
 * custom layout inflater with a UI-thread Handler and queues inflate requests on a shared async
 * thread. Kind 0 migrates a stored tips value. Kind 7 builds a settings URL, kind 6 posts
 * lifecycle events, and kind 5 holds three string buffers. Each method casts the slots to the
 * types its own kind stored, so calling it on an instance of another kind throws
 * ClassCastException.
 */
package app.screen.bindings

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import content.ContentParser
import info.AppInfo
import inflater.CustomLayoutInflater
import inflater.InflateRequest
import inflater.AsyncInflaterThread
import inflater.OnInflateFinishedListener
import app.json.JsonMapWriter
import app.logging.Logger
import app.media.AppContext
import media.RequestCallback
import subjects.SubjectProvider
import app.sync.PreferenceStore
import app.core.io.DeferredTask
import ui.InflateCallback
import kotlin.coroutines.CoroutineContext
import java.io.IOException
import java.net.URL

open class ViewInflater : AppComponent, RequestCallback {

    /**
     * The role picked by the constructor; toString branches on it to know what msgStore holds.
     */
    private val kind: Int
    /**
     * Used with kind 6. The previously posted DeferredTask, if any, is run first, before the new
     * task replaces it in configUrl. The new task then goes to the front of the handler queue,
     * ahead of other waiting messages.
     */
    fun observeLifecycle(viewLifecycleOwner: Lifecycle.Event) {
        (configUrl as DeferredTask?)?.run()
        val task = DeferredTask(msgStore as LifecycleRegistry, viewLifecycleOwner)
        configUrl = task
        (names as Handler).postAtFrontOfQueue(task)
    }

    /**
     * Used with kind 4. Only code, e and bar are passed on to the AppContext, together with the
     * stored string and list, while url and map are dropped.
     */
    override fun onRequestComplete(url: String, code: Int, e: IOException?, bar: ByteArray?, map: Map<*, *>?) {
        (configUrl as AppContext).onResponse(true, code, e, bar, msgStore as String, names as List<*>?)
    }

    /**
     * Kind 5: three buffers with starting capacities of 512, 256 and 256 chars.
     */
    constructor()  {
        kind = 5
        msgStore = StringBuilder(512)
        names = StringBuilder(256)
        configUrl = StringBuilder(256)
    }

    /**
     * Property initializers run before each secondary constructor body, so these null defaults are
     * overwritten by whatever the chosen constructor assigns.
     */
    private var msgStore: Any? = null

    /**
     * Kind 8: the inflater and the UI-thread handler that the inflate thread hands requests back
     * through.
     */
    @JvmField
    var layoutInflater: Any? = null
    /**
     * For kind 8 this is the same Handler object that names holds.
     */
    @JvmField
    var handler: Any? = null
    private var names: Any? = null
    private var configUrl: Any? = null

    /** Kind 5's three line buffers (full, short and detail line), as the address formatter fills them. */
    val primary: Any? get() = msgStore
    val secondary: Any? get() = names
    val tertiary: Any? get() = configUrl

    /**
     * Only kind 5 renders its text, the contents of the primary buffer.
     */
    override fun toString(): String {
        return when (kind) {
            5 -> {
                (msgStore as StringBuilder).toString()
            }
            else -> super.toString()
        }
    }

    constructor(configUrl: AppContext, msgStore: String, names: ArrayList<*>)  {
        this.kind = 4
        this.msgStore = msgStore
        this.names = names
        this.configUrl = configUrl
    }
        /**
         * Kind 0: the same PreferenceStore is stored in names and in the preference fields, and
         * content is read lazily from the provider's subject.
         */
        constructor(names: PreferenceStore, configUrl: SubjectProvider) {
            kind = 0
            this.msgStore = Logger.forClass(ViewInflater::class.java)
            this.names = names
            this.preferences = names
            this.configUrl = configUrl
            this.preferenceStore = names
            this.contentSource = app.content.ContentSource { configUrl.subject() }
            // A legacy tips entry is read as a JSON map. Each non-null value is parsed as a double
            // and written through a pipeline that uses only the subject's first emission.
            val oldValue = names.getString("PASSENGER_TIPS_TAG", null)
            if (oldValue != null) {
                try {
                    for (entry in JsonMapWriter(oldValue).map.entries) {
                        val nameCandidate = entry.value as String?
                        if (nameCandidate != null) {
                            // Non-numeric text throws NumberFormatException here, which skips
                            // every remaining entry and is logged below.
                            val value = nameCandidate.toDouble()
                            (this@ViewInflater.configUrl as SubjectProvider).subject()
                                    .take(1)
                                    .map(TipsTagMapper(this, 0))
                                    .flatMapCompletable(PreferenceWriter(this, value))
                                    .subscribe()
                        }
                    }
                } catch (e: Exception) {
                    (msgStore as Logger).error("Error on load obsolete tips value.", e)
                } finally {
                    // The legacy key is removed whether or not parsing succeeded, so a bad value
                    // is dropped rather than retried.
                    names.remove("PASSENGER_TIPS_TAG")
                }
            }
        }

    /**
     * Kind 7: the host used by buildSettingsUrl is fixed here.
     */
    constructor(appInfo: AppInfo, blockingDispatcher: CoroutineContext)  {
        kind = 7
        msgStore = appInfo
        names = blockingDispatcher
        configUrl = "firebase-settings.crashlytics.com"
    }

    constructor(name: URL, configUrl: ContentParser, names: String?)  {
        kind = 2
        this.msgStore = name
        this.names = configUrl
        this.configUrl = names
    }

    constructor (kind: Int) {
        this.kind = kind
    }

    companion object {
        @JvmStatic
        fun buildSettingsUrl(settingsUrl: ViewInflater): URL {
            val appInfo = settingsUrl.msgStore as AppInfo
            val details = appInfo.details
            return URL(Uri.Builder()
                .scheme("https")
                .authority(settingsUrl.configUrl as String?)
                .appendPath("spi")
                .appendPath("v2")
                .appendPath("platforms")
                .appendPath("android")
                .appendPath("gmp")
                .appendPath(appInfo.appId)
                .appendPath("settings")
                .appendQueryParameter("build_version", details.buildVersion)
                .appendQueryParameter("display_version", details.displayVersion)
                .build().toString())
        }
    }

    /**
     * Kind 6. The no-argument Handler binds to the calling thread's Looper, so this must run on a
     * thread with a Looper or the Handler constructor throws.
     */
    constructor(provider: LifecycleOwner) {
        kind = 6
        msgStore = LifecycleRegistry(provider)
        names = Handler()
    }

    /**
     * Kind 8. The inflater and the Handler are also exposed through layoutInflater and handler,
     * and the Handler dispatches messages to the InflateCallback.
     */
    constructor(context: Context) {
        val callback = InflateCallback(this, 3)
        kind = 8
        msgStore = CustomLayoutInflater(context)
        names = Handler(callback)
        configUrl = AsyncInflaterThread.INSTANCE
        layoutInflater = msgStore
        handler = names
    }

    /**
     * Only valid for kind 8, whose configUrl is the shared AsyncInflaterThread.
     */
    open fun inflate(resource: Int, viewHolder: ViewGroup, callback: OnInflateFinishedListener) {
        (configUrl as AsyncInflaterThread).apply {
            // A pooled request is reused when acquire returns one; otherwise a new one is
            // allocated.
            val request: InflateRequest = pool.acquire() as InflateRequest? ?: InflateRequest()
            request.apply {
                inflater = this@ViewInflater
                resId = resource
                parent = viewHolder
                this.callback = callback
            }.also {
                try {
                    // put can block until the queue accepts the request, and an interrupt while
                    // waiting is rethrown as a RuntimeException.
                    queue.put(it)
                } catch (e: InterruptedException) {
                    throw RuntimeException("Failed to enqueue async inflate request", e)
                }
            }
        }
    }
}
