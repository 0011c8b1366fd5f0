package app.imaging

import android.graphics.Bitmap

/**
 * A model input image: the bitmap with the mean and standard deviation that its channel values
 * are normalised by ((value - mean) / std).
 */
class NormalizedImage(val bitmap: Bitmap, val mean: Float, val std: Float)
