package ue

/**
 * Image settings as the server sends them: the compression ratio, the image size as a list whose
 * first entry is the width and last the height, and how many images to take. Each may be absent.
 */
data class ImageSettingsDto(
    val compressionRatio: Double?,
    val imageSize: List<Double>?,
    val imageCount: Int?,
)
