package tasks

import android.widget.ImageView
import app.values.SortedMapHolder
import app.widget.ImageDataWidget

/**
 * Work posted to a widget's view, run once the view is laid out. Kind 5 loads, from images keyed
 * by their width, the smallest one at least as wide as the view (or the widest there is).
 */
class WidgetRunnable(val kind: Int, val widget: Any?, val value: Any?) : Runnable {

    override fun run() {
        when (kind) {
            5 -> {
                val target = widget as ImageDataWidget
                val images = (value as SortedMapHolder).map as Map<*, *>
                val width = (target.view as ImageView).width
                var url: Any? = null
                for (entry in images.entries) {
                    url = entry.value
                    if ((entry.key as Number).toDouble() >= width) break
                }
                target.loadUrl(url as String?)
            }
            else -> throw IllegalArgumentException("Unknown widget task kind $kind")
        }
    }
}
