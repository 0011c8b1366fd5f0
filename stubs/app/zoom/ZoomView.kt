// Stand-in for PhotoView's zooming ImageView and its PhotoViewAttacher (com.github.chrisbanes:PhotoView, not served): an image zoomed through a matrix.
package app.zoom

import android.content.Context
import android.graphics.Matrix
import android.widget.ImageView

/** An image view zoomed through its zoom matrix, up to the maximum scale it is built with. */
class ZoomView(context: Context, @JvmField var maxScale: Float) : ImageView(context) {
    @JvmField
    val zoomMatrix = Matrix()

    private val values = FloatArray(9)

    fun currentScale(): Float {
        zoomMatrix.getValues(values)
        return values[Matrix.MSCALE_X]
    }

    fun applyMatrix() {
        scaleType = ScaleType.MATRIX
        imageMatrix = zoomMatrix
    }
}
