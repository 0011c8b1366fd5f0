/*
 * Builds, when the object is first used, one combined array of anchors from two grids over the
 * trained image size, then runs the first four values of each anchor through ClientFactory.adjust
 * with factor 1.0.
 */
package app.anchors

import android.util.Size
import app.grid.AnchorGrid
import app.shared.SharedState

object AnchorGenerator {
    @JvmField
    val sharedInstance = SharedState()

    /**
     * The plus operator joins the two grids, so all anchors from the first grid come before those
     * from the second.
     */
    @JvmField
    val anchors: Array<FloatArray> = (AnchorGrid.generateAnchors(
        ClientHolder.trainedImageSize, Size(38, 24), Size(16, 16), 14f, 30f) +
            AnchorGrid.generateAnchors(
                ClientHolder.trainedImageSize, Size(19, 12), Size(31, 31), 30f, 45f)).also {
        // Each adjust result is written back into the same anchor array.
        it.forEach { anchor ->
            anchor[0] = ClientFactory.adjust(anchor[0], 1.0f)
            anchor[1] = ClientFactory.adjust(anchor[1], 1.0f)
            anchor[2] = ClientFactory.adjust(anchor[2], 1.0f)
            anchor[3] = ClientFactory.adjust(anchor[3], 1.0f)
        }
    }
}
