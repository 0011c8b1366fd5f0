/*
 * Shows a document image in an ImageView and picks the loading path by the image's type. A URI or
 * resource is set directly, text goes through the image loader's memory cache and request queue,
 * and a sorted map holder is posted to the view. hasImage and placeholderResId work together:
 * showPlaceholder draws the placeholder only while hasImage is false, and clearImage cancels any
 * pending request and resets the flag first. bindModel changes only the placeholder, so it shows
 * at once only when no image is displayed.
 */
package app.widget

import android.app.Activity
import android.graphics.drawable.Animatable
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.ImageView
import app.documents.DocumentImage
import app.image.ImageDataVisitor
import app.support.IntKey
import app.support.UriImageSource
import app.values.NonBlankText
import app.values.SortedMapHolder
import callbacks.LoadCallback
import app.tasks2.CacheEntry
import app.tasks2.CacheMap
import app.tasks2.FadeDrawable
import app.tasks2.ImageLoader
import app.tasks2.LoadAction
import app.tasks2.LoadRequest
import app.tasks2.LogUtils
import app.tasks2.RequestCreator
import java.lang.ref.WeakReference
import tasks.WidgetRunnable
import ui.contract.ModelView

open class ImageDataWidget : ViewWidget, ModelView {

    /**
     * The last bound image. bindImageData compares against it to skip rebinding an equal value.
     */
    var imageData: DocumentImage? = null
    var placeholderResId: Int? = null
    /**
     * True once an image is on the view. loadUrl sets it only on a memory hit, so a queued load
     * leaves it false here.
     */
    var hasImage = false

    constructor(activity: Activity, layoutID: Int) : super(activity, layoutID)
    constructor(parent: View, layoutID: Int) : super(parent, layoutID)
    constructor(parent: View, layoutID: Int, flags: Int) : super(parent, layoutID)
    constructor(activity: Activity, layoutID: Int, flags: Int) : super(activity, layoutID)
    constructor(view: ImageView) : super(view)

    final override fun bindModel(data: ImageDataVisitor?) {
        // Any model that is not an IntKey, or null, clears the placeholder id, and showPlaceholder
        // then empties the view.
        placeholderResId = (data as? IntKey)?.value
        showPlaceholder()
    }

    fun clearImage() {
        val loader = ImageLoader.get()
        val target = view as ImageView?
        if (target == null) {
            throw IllegalArgumentException("view cannot be null.")
        }
        loader.cancelExistingRequest(target)
        hasImage = false
        showPlaceholder()
    }

    // Loads the url without placeholder and fade; a memory cache hit is shown at once, a miss is queued
    fun loadUrl(url: String?) {
        if (url == null) {
            clearImage()
            return
        }
        val loader = ImageLoader.get()
        // A blank URL is an error, unlike null, which clears the image.
        if (url.trim { it <= ' ' }.isEmpty()) {
            throw IllegalArgumentException("Path must not be empty.")
        }
        val creator = RequestCreator(loader, Uri.parse(url))
        // With setPlaceholder off, both branches below that clear the drawable are skipped, so the
        // current image stays until the new one is set.
        creator.setPlaceholder = false
        creator.noFade = true
        val target = view as ImageView?
        val reference = WeakReference(this)
        // The callback holds the widget only weakly, so a queued load does not keep it reachable.
        val callback = LoadCallback(reference)
        val started = System.nanoTime()
        if (Looper.getMainLooper().thread != Thread.currentThread()) {
            throw IllegalStateException("Method call should happen from the main thread.")
        }
        if (target == null) {
            throw IllegalArgumentException("Target must not be null.")
        }
        val data = creator.data
        // With neither a uri nor a resource there is nothing to load, and only the existing
        // request is cancelled.
        if (data.uri == null && data.resourceId == 0) {
            loader.cancelExistingRequest(target)
            if (creator.setPlaceholder) {
                target.setImageDrawable(null)
                if (target.drawable is Animatable) {
                    (target.drawable as Animatable).start()
                }
            }
        } else {
            val id = RequestCreator.nextId.getAndIncrement()
            if (data.priority == 0) {
                // A priority of 0 is replaced by 2 before the request is built.
                data.priority = 2
            }
            val priority = data.priority
            val uri = data.uri as Uri?
            val resourceId = data.resourceId
            val request = LoadRequest(uri, priority)
            request.id = id
            request.started = started
            if (loader.loggingEnabled) {
                LogUtils.log("Main", "created", request.plainId(), request.toString())
            }
            // The key is the uri text or the resource id, followed by a newline; a sized request
            // adds a resize line. For a uri a/b.png without size, the key is "a/b.png\n".
            val keyBuilder = LogUtils.KEY_BUILDER
            if (uri != null) {
                val path = uri.toString()
                keyBuilder.ensureCapacity(path.length + 50)
                keyBuilder.append(path)
            } else {
                keyBuilder.ensureCapacity(50)
                keyBuilder.append(resourceId)
            }
            keyBuilder.append('\n')
            if (request.hasSize()) {
                keyBuilder.append("resize:")
                keyBuilder.append(0)
                keyBuilder.append('x')
                keyBuilder.append(0)
                keyBuilder.append('\n')
            }
            val key = keyBuilder.toString()
            // The builder is shared, so it is emptied after use; otherwise the next key would
            // start with this one.
            keyBuilder.setLength(0)
            val entry = (loader.cache.map as CacheMap).get(key) as CacheEntry?
            val bitmap = entry?.bitmap
            val stats = loader.stats
            if (bitmap != null) {
                stats.handler.sendEmptyMessage(0)
            } else {
                stats.handler.sendEmptyMessage(1)
            }
            if (bitmap != null) {
                // On a memory hit the image is shown at once, and any earlier request for this
                // view is cancelled first.
                loader.cancelExistingRequest(target)
                val context = loader.context
                val noFade = creator.noFade
                val placeholder = target.drawable
                if (placeholder is Animatable) {
                    // A running placeholder animation is stopped before the drawable is passed to
                    // FadeDrawable.
                    placeholder.stop()
                }
                target.setImageDrawable(FadeDrawable(context, bitmap, placeholder, 1, noFade))
                if (loader.loggingEnabled) {
                    LogUtils.log("Main", "completed", request.plainId(), "from " + "MEMORY")
                }
                // Set through the weak reference, so nothing happens if the widget is gone.
                reference.get()?.hasImage = true
            } else {
                if (creator.setPlaceholder) {
                    target.setImageDrawable(null)
                    if (target.drawable is Animatable) {
                        (target.drawable as Animatable).start()
                    }
                }
                val noFade = creator.noFade
                // On a miss the load is queued with the cache key and the weak callback; hasImage
                // is not changed here.
                loader.enqueueAndSubmit(LoadAction(loader, target, request, key, callback, noFade))
            }
        }
    }

    final override fun setValue(value: Any?) {
        bindImageData(value as DocumentImage?)
    }

    /** An icon key in place of an image: shown as the placeholder, as bindModel does. */
    fun bindImageData(key: IntKey) = bindModel(key)

    /**
     * Work is skipped only when both values are non-null and equal. A null current image always
     * rebinds, even to null.
     */
    fun bindImageData(imageData: DocumentImage?) {
        val current = this.imageData
        if (current != null) {
            if (current == imageData) {
                return
            }
        }
        this.imageData = imageData
        if (imageData == null) {
            clearImage()
            return
        }
        // URI and resource images are set on the view directly, without going through the image
        // loader.
        if (imageData is UriImageSource) {
            val uri = imageData.uri
            if (uri == null) {
                clearImage()
                return
            }
            (view as ImageView).setImageURI(uri)
            hasImage = true
        } else if (imageData is IntKey) {
            (view as ImageView).setImageResource(imageData.value)
            hasImage = true
        } else if (imageData is NonBlankText) {
            // Text is treated as a URL and handed to the loader path.
            loadUrl(imageData.value)
        } else if (imageData is SortedMapHolder) {
            (view as ImageView).post(WidgetRunnable(5, this, imageData))
        } else {
            // Any other image type throws, after imageData has already been stored.
            throw RuntimeException("Not supported ImageData consumed into AndroidImageDataViewWidget")
        }
    }

    /**
     * Does nothing while an image is shown. With no placeholder id the view is emptied.
     */
    fun showPlaceholder() {
        if (!hasImage) {
            val res = placeholderResId
            val imageView = view as ImageView
            if (res != null) {
                imageView.setImageResource(res)
            } else {
                imageView.setImageDrawable(null)
            }
        }
    }

}
