package gradients

import android.content.Context

/**
 * The colours of a drawn gradient, from the first stop to the last, read from the palette of the
 * given context.
 */
interface GradientSource {
    fun colors(context: Context): IntArray
}
