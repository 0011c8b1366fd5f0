package app.zoom

import android.content.Context
import android.graphics.Matrix
import android.widget.ImageView

/** An image view zoomed through its zoom matrix, up to maxScale. */
class ZoomView(context: Context) : ImageView(context) {
    @JvmField
    var maxScale = 3.0f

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
