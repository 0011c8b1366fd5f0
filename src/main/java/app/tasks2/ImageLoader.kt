package app.tasks2

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.widget.ImageView
import app.map.ImageCache
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException
import java.util.WeakHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Loads images from urls and content uris into image views, off the main thread, keeping the
 * decoded bitmaps in a memory cache. One instance serves the whole app.
 */
class ImageLoader(context: Context) {
    val context: Context = context.applicationContext ?: context
    val cache = MemoryCache(this.context)
    val stats = Stats()
    var loggingEnabled: Boolean = false

    /** The load each view waits for; a newer load into the same view replaces it. */
    private val targets = WeakHashMap<ImageView, LoadAction>()
    private val executor: ExecutorService = Executors.newFixedThreadPool(3)
    private val mainHandler = Handler(Looper.getMainLooper())
    private val client: OkHttpClient by lazy { OkHttpClient() }

    /** Drops the load pending for [target], if any, so its result is never shown. */
    fun cancelExistingRequest(target: ImageView) {
        checkMain()
        targets.remove(target)?.let { action ->
            action.cancel()
            if (loggingEnabled) {
                LogUtils.log("Main", "canceled", action.request.logId())
            }
        }
    }

    /** Queues [action], replacing any load still pending for the same view. */
    fun enqueueAndSubmit(action: LoadAction) {
        checkMain()
        val target = action.target.get() ?: return
        if (targets[target] !== action) {
            cancelExistingRequest(target)
            targets[target] = action
        }
        executor.execute {
            try {
                val bitmap = decode(action.request)
                    ?: throw IOException("Failed to decode stream for " + action.request.uri)
                cache.map.put(action.key, CacheEntry(bitmap))
                mainHandler.post { deliver(action, bitmap, null) }
            } catch (e: Exception) {
                mainHandler.post { deliver(action, null, e) }
            }
        }
    }

    private fun deliver(action: LoadAction, bitmap: Bitmap?, error: Exception?) {
        val target = action.target.get()
        if (action.cancelled || target == null) return
        if (targets[target] === action) {
            targets.remove(target)
        }
        if (bitmap != null) {
            action.complete(bitmap)
            if (loggingEnabled) {
                LogUtils.log("Main", "completed", action.request.logId(), "from NETWORK")
            }
        } else {
            action.error(error ?: IOException("Image load failed"))
            if (loggingEnabled) {
                LogUtils.log("Main", "errored", action.request.logId(), error?.message ?: "")
            }
        }
    }

    private fun decode(request: LoadRequest): Bitmap? {
        val uri = request.uri ?: return null
        return when (uri.scheme) {
            ContentResolver.SCHEME_CONTENT, ContentResolver.SCHEME_FILE, ContentResolver.SCHEME_ANDROID_RESOURCE ->
                context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
            "data" -> Base64.decode(uri.schemeSpecificPart.substringAfter(','), Base64.DEFAULT).let { BitmapFactory.decodeByteArray(it, 0, it.size) } // the image's own bytes, as a document's data: URL carries them
            else -> {
                val response = client.newCall(Request.Builder().url(uri.toString()).build()).execute()
                response.use {
                    if (!it.isSuccessful) throw IOException("HTTP " + it.code + " for " + uri)
                    it.body?.byteStream()?.let { stream -> BitmapFactory.decodeStream(stream) }
                }
            }
        }
    }

    private fun checkMain() {
        if (Looper.getMainLooper().thread != Thread.currentThread()) {
            throw IllegalStateException("Method call should happen from the main thread.")
        }
    }

    companion object {
        @Volatile
        private var instance: ImageLoader? = null

        /** The shared loader, made on first use from the application context. */
        @JvmStatic
        fun get(): ImageLoader =
            instance ?: synchronized(this) {
                instance ?: ImageLoader(
                    ImageCache.appContext ?: throw IllegalStateException("context == null")
                ).also { instance = it }
            }
    }
}
