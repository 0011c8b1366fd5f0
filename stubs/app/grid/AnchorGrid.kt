// Stand-in for Stripe card scan's SSD OCR prior (anchor) generator (com.stripe.android.stripecardscan, not served).
package app.grid

import android.util.Size
import kotlin.math.sqrt

object AnchorGrid {
    /** Every anchor is a square-root aspect ratio of three, as the OCR model was trained. */
    private const val ASPECT_RATIO = 3f

    /**
     * Three anchors for each cell of the feature map, row by row: the small box, the box between
     * the small and the large size, and the small box stretched by the aspect ratio. Each anchor is
     * {centerX, centerY, width, height} relative to the trained image.
     */
    @JvmStatic
    fun generateAnchors(
        trainedImageSize: Size,
        featureMapSize: Size,
        shrinkage: Size,
        boxSizeMin: Float,
        boxSizeMax: Float
    ): Array<FloatArray> {
        val cellsAcross = trainedImageSize.width.toFloat() / shrinkage.width
        val cellsDown = trainedImageSize.height.toFloat() / shrinkage.height
        val stretch = sqrt(ASPECT_RATIO)
        val anchors = ArrayList<FloatArray>(featureMapSize.width * featureMapSize.height * 3)
        for (row in 0 until featureMapSize.height) {
            for (column in 0 until featureMapSize.width) {
                val centerX = (column + 0.5f) / cellsAcross
                val centerY = (row + 0.5f) / cellsDown
                fun anchor(size: Float, heightScale: Float) = floatArrayOf(
                    centerX,
                    centerY,
                    size / trainedImageSize.width,
                    size / trainedImageSize.height * heightScale
                )
                anchors.add(anchor(boxSizeMin, 1f))
                anchors.add(anchor(sqrt(boxSizeMin * boxSizeMax), 1f))
                anchors.add(anchor(boxSizeMin, stretch))
            }
        }
        return anchors.toTypedArray()
    }
}
