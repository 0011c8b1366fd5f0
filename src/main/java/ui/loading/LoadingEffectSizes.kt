package ui.loading

import android.content.res.Resources
import android.util.TypedValue
import androidx.core.content.res.ResourcesCompat

// Sizes of the trip status effects, in dp unless the name says fraction (of the screen side).

/** Distance between two circles of a row in the circle flow. */
const val SIZE_CIRCLES_STEP_DP = 24f

/** Largest radius a circle of the circle flow grows to. */
const val SIZE_CIRCLES_RADIUS_DP = 8f

/** Vertical distance between two rows of the circle flow. */
const val SPACING_CIRCLES_FLOW_STEP_DP = 24f

/** How far each row of the circle flow is shifted left from the row above. */
const val SPACING_CIRCLES_FLOW_OFFSET_DP = 12f

/** Height of a wave crest above its middle line. */
const val SIZE_WAVE_AMPLITUDE_DP = 4f

/** Length of one full wave. */
const val SIZE_WAVE_WAVE_LENGTH_DP = 32f

/** Stroke width of the wave lines. */
const val SIZE_WAVE_STROKE_DIP = 2f

/** Vertical distance between two wave rows. */
const val SPACING_WAVE_ROWS_DP = 12f

/** Width of one shine trapezoid, as a fraction of the screen width. */
const val SIZE_SHINE_AMPLITUDE_FRACTION = 0.25f

/** Vertical offset of the shine trapezoids, as a fraction of the screen height. */
const val SPACING_SHINE_HEIGHT_FRACTION = 0.1f

/** This many dp in pixels on the given resources' display. */
fun Float.asDpToPixel(resources: Resources): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, resources.displayMetrics)

/**
 * Background colour behind the waves: the same dark palette entry that the circle flow effect
 * paints its background with.
 */
fun Resources.resolveWaveColor(): Int = ResourcesCompat.getColor(this, 2131100523, null)
