package app.image2

import android.util.Size
import ue.ImageSettingsDto

data class OptionalImageSettings(
    val compressionRatio: Double?,
    val imageSize: Size?,
    val imageCount: Int?
) {

    /**
     * Any null dto yields all-null settings rather than failing.
     */
    constructor(dto: ImageSettingsDto?) : this(
        dto?.compressionRatio,
        imageSize(dto),
        dto?.imageCount
    )

    companion object {
        // Width and height come from the first and last entries; fewer than two entries means no size.
        fun imageSize(dto: ImageSettingsDto?): Size? {
            // A list of one or zero entries gives null, since width and height need separate
            // entries.
            val size = dto?.imageSize?.takeIf { it.size > 1 } ?: return null
            return Size(size.first().toInt(), size.last().toInt())
        }
    }
}
