package android.support.v4.media.session

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import gradients.GradientSource

/**
 * Builds the rounded gradient drawables of icons, markers and pictures.
 */
object a_2 {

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
}
