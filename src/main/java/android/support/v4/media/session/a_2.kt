package android.support.v4.media.session

import android.content.Context
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import app.map.ImageCache
import app.stoplabels.DefaultStopLabels
import app.stops.StopLabels
import gradients.GradientSource
import java.util.Locale
import java.util.concurrent.Executor

/**
 * Builds the rounded gradient drawables of icons, markers and pictures.
 */
object a_2 {

    private val mainHandler by lazy { android.os.Handler(android.os.Looper.getMainLooper()) }

    /** Runs each task on the main thread, posted after the work already queued there. */
    @JvmStatic
    fun N(): Executor = Executor { task -> mainHandler.post(task) }

    /** Runs each task at once on the calling thread. */
    @JvmStatic
    fun G(): Executor = Executor { task -> task.run() }

    /**
     * A rectangle filled top to bottom with the colours of [gradient], its corners rounded by the
     * dimension [radiusRes].
     */
    @JvmStatic
    fun O(gradient: GradientSource, context: Context, radiusRes: Int): Drawable {
        val drawable = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, gradient.colors(context))
        drawable.shape = GradientDrawable.RECTANGLE
        drawable.cornerRadius = context.resources.getDimension(radiusRes)
        return drawable
    }

    /**
     * The wallet history labels for a language tag ("de" or "de_AT"): labels over the app's
     * resources in that locale, or null where the app holds no resources for the tag.
     */
    @JvmStatic
    fun F(tag: String?): StopLabels? {
        val context = ImageCache.appContext ?: return null
        if (tag == null) return null
        val languageTag = tag.replace('_', '-')
        for (present in context.assets.locales) {
            if (present.equals(languageTag, ignoreCase = true)) {
                val configuration = Configuration(context.resources.configuration)
                configuration.setLocale(Locale.forLanguageTag(languageTag))
                return DefaultStopLabels(11, context.createConfigurationContext(configuration))
            }
        }
        return null
    }
}
