package app.anchors

import app.imaging.NormalizedImage

/**
 * The card finder's region of a camera preview frame, cropped and normalised for the model.
 */
class CardFinderResult(val image: NormalizedImage)
