/*
 * Builds map marker objects for named point styles. createGesture switches on the style string and
 * produces a BitmapIcon in one of two ways: from ImageCache, using a resource id or a layer
 * drawable keyed with a colour and an id, or by measuring an inflated view and drawing it into a
 * bitmap. When the passed-in gesture has a fitting type, it is reused and only its icon is
 * replaced; otherwise a new object is built. The two inflated view holders are created on first
 * use and reused, so each render overwrites their text and colours. Their lazies use
 * LazyThreadSafetyMode.NONE, so calls must come from one thread.
 */
package app.map.style

import android.content.Context
import android.content.res.Configuration
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.createBitmap
import com.lanviren.taxi.passenger.R
import app.map.BitmapIcon
import app.map.DrawableColorImageCacheKey as DrawableIconKey
import app.map.IconSet
import app.map.ImageCache
import app.map.LocationMarker
import app.map.MapGesture
import app.map.MapGestureFactory
import app.map.MapMarker
import app.map.ResourceIconKey
import app.map.RotationAnimator
import app.map.TintedMarker
import app.map.driver.DriverHeading
import app.map.markers.StopMarkerViews
import app.ui.colors.ColorPalette as FlexiblePalette
import app.ui.colors.paletteFor
import app.ui.theme.WaypointKind
import keys.KeyProvider as MarkerKey
import keys.StopKey
import keys.TaggedKey

class MapPointStyles(private val context: Context) : MapGestureFactory {

    /**
     * Created on the first STOP_WAYPOINT request and shared by every later one.
     */
    private val stopViews = lazy(LazyThreadSafetyMode.NONE) {
        StopMarkerViews(context)
    }

    /**
     * Created only when buildWaypoint first receives a TaggedKey.
     */
    private val waypointViews = lazy(LazyThreadSafetyMode.NONE) {
        MarkerViews(context)
    }

    /**
     * gesture is the previously returned object to reuse. key carries per-style input (a StopKey
     * label, a DriverHeading heading, or a TaggedKey label and tag) and is ignored when its type
     * does not match.
     */
    override fun createGesture(style: String, gesture: MapGesture?, key: MarkerKey?): MapGesture = when (style) {
        "MY_LOCATION" -> {
            // Only UI_MODE_NIGHT_YES counts as dark, so an undefined night mode takes the light
            // palette.
            val isDarkMode = (context.resources.configuration.uiMode and
                    Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

            val accent = if (isDarkMode) FlexiblePalette.colorSource.paletteFor(context).textColors.getColorAt(1) else FlexiblePalette.colorSource.paletteFor(context).getLightPalette().getColorAt(2)

            // Outer ring with the accent-coloured dot inset inside it
            val size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, context.resources.displayMetrics).toInt()
            // The 12dp size on the outer oval gives the layered drawable its intrinsic size. The
            // dot has no size and fills its layer less the inset. At density 2.0, 12dp becomes
            // 24px and the 2dp inset becomes 4px, leaving a 16px dot.
            val background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setSize(size, size)
                setColor(FlexiblePalette.colorSource.paletteFor(context).textColors.getColorAt(9))
            }
            val dot = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(accent)
            }
            val inset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, context.resources.displayMetrics).toInt()
            val dotLayer = LayerDrawable(arrayOf<Drawable>(dot)).apply {
                setLayerInset(0, inset, inset, inset, inset)
            }

            // The accent and the style name go into the cache key with the drawable. The fill
            // colour comes from resources and the stroke colour is 0.
            updateOrCreate(
                gesture,
                fromDrawable(accent, LayerDrawable(arrayOf<Drawable>(background, dotLayer)), style),
                ContextCompat.getColor(context, R.color.my_location_background),
                0
            )
        }

        "PICKUP_WAYPOINT" -> buildWaypoint(gesture, WaypointKind.PICKUP, key)

        "DROPOFF_WAYPOINT" -> buildWaypoint(gesture, WaypointKind.DROPOFF, key)

        "STOP_WAYPOINT" -> {
            // Any other key type, or a null label, leaves the label text empty.
            val text = (key as? StopKey)?.label.orEmpty()

            // Measure and render the label in the XML layout to a bitmap
            stopViews.value.let { views ->
                views.title.text = text

                // UNSPECIFIED lets the root size itself to its content. layout then positions it
                // and its children, which draw relies on.
                val spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                views.root.apply {
                    measure(spec, spec)
                    layout(0, 0, measuredWidth, measuredHeight)
                }

                // A root that measures zero in either dimension makes bitmap creation throw.
                val bitmap = createBitmap(views.root.measuredWidth, views.root.measuredHeight).also {
                    it.eraseColor(Color.TRANSPARENT)
                    views.root.draw(Canvas(it))
                }

                val icon = BitmapIcon(bitmap, 0)
                // An existing MapMarker keeps its identity and only its icon changes; anything
                // else, including null, yields a new MapMarker.
                if (gesture is MapMarker) {
                    gesture.icon = icon
                    gesture
                } else MapMarker(icon)
            }
        }

        "STOP_WAYPOINT_SINGLE" -> {
            // Anchors of 0.5 and 0.5 centre the icon on the point.
            fromResource(R.drawable.map_waypoint_mark).apply {
                anchorU = 0.5f
                anchorV = 0.5f
            }.let {
                if (gesture is MapMarker) {
                    gesture.icon = it
                    gesture
                } else MapMarker(it)
            }
        }

        "DRIVER_LOCATION" -> {
            // Heading ordinals 0 to 10 each select a drawable, and higher ordinals throw
            // NoWhenBranchMatchedException. A key that is not a DriverHeading, or a null heading,
            // falls back to the dark north icon.
            val iconSet = (key as? DriverHeading)?.heading?.let {
                // Icon varies depending on car heading
                when (it.ordinal) {
                    0 -> R.drawable.map_car_dark_north
                    1 -> R.drawable.map_car_dark_northeast
                    2 -> R.drawable.map_car_dark_east
                    3 -> R.drawable.map_car_dark_southeast
                    4 -> R.drawable.map_car_dark_south
                    5 -> R.drawable.map_car_dark_southwest
                    6 -> R.drawable.map_car_dark_west
                    7 -> R.drawable.map_car_dark_northwest
                    8 -> R.drawable.map_car_red_east
                    9 -> R.drawable.map_car_red_north
                    10 -> R.drawable.map_car_red_northeast
                    else -> throw NoWhenBranchMatchedException()
                }
            } ?: R.drawable.map_car_dark_north // Default to this if heading was unknown
            fromResource(iconSet).apply {
                anchorU = 0.5f
                anchorV = 0.5f
            }.let {
                // An existing RotationAnimator is kept and given the new icon; any other input,
                // including null, gets a fresh RotationAnimator.
                when (gesture) {
                    is RotationAnimator -> {
                        ((gesture as? MapMarker)?.apply { icon = it } ?: MapMarker(it)) as RotationAnimator
                    }

                    else -> RotationAnimator(it)
                }
            }
        }

        else -> {
            if (style != "MY_LOCATION") {
                // Style names not matched above end here with IllegalArgumentException.
                throw IllegalArgumentException("Unknown map point style: $style")
            }
            val icon = fromResource(R.drawable.map_my_location_heading)
            val fillColor = ContextCompat.getColor(context, R.color.map_poly_suggested)
            val strokeColor = ContextCompat.getColor(context, R.color.map_poly_suggested_border)

            if (gesture is LocationMarker) {
                updateOrCreate(gesture, icon, fillColor, strokeColor) as LocationMarker
            } else LocationMarker(icon, fillColor, strokeColor)
        }
    }

    /**
     * Returns an IconSet whose first icon is the kind's waypoint drawable, plus a second, rendered
     * label bitmap for a TaggedKey. kind supplies both the icon tint and the label text colour.
     */
    fun buildWaypoint(gesture: MapGesture?, kind: WaypointKind, key: MarkerKey?): IconSet {
        val waypointIcon = kind.iconColor(context)
        val waypointText = kind.textColor(context)

        val icon = fromDrawable(waypointIcon, kind.waypointDrawable(context, 2131165760), kind.name).apply {
            anchorU = 0.5f
            anchorV = 0.5f
        }

        val icons = mutableListOf(icon)

        // Other keys, including null, produce a single-icon set.
        if (key is TaggedKey) {
            waypointViews.value.let { views ->
                views.icon.setColorFilter(waypointIcon)
                // Title and subtitle both take the kind's text colour, while the icon view is
                // tinted with its icon colour.
                views.title.text = key.label
                views.title.setTextColor(waypointText)
                views.subtitle.text = key.tag
                views.subtitle.setTextColor(waypointText)

                val spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                views.root.apply {
                    measure(spec, spec)
                    layout(0, 0, measuredWidth, measuredHeight)
                }

                val bitmap = createBitmap(views.root.measuredWidth, views.root.measuredHeight).also {
                    it.eraseColor(Color.TRANSPARENT)
                    views.root.draw(Canvas(it))
                }

                // With an icon height of 40 and a label height of 20, anchorV = 40 × 0.5 / 20 + 1
                // = 2.0. That is the label's own height plus half the icon's height, expressed as
                // a fraction of the label height.
                icons.add(BitmapIcon(bitmap).apply {
                    anchorU = 0.5f
                    // Place the label directly below the waypoint icon
                    anchorV = ((icon.height * 0.5) / this.height + 1).toFloat()
                })
            }
        }

        // A reused IconSet gets the new icon list but keeps its labels; a new one starts with an
        // empty label list.
        return if (gesture is IconSet) {
            gesture.apply { this.icons = icons }
        } else IconSet().apply {
            this.icons = icons
            this.labels = mutableListOf()
        }
    }

    companion object {
        /**
         * !! throws NullPointerException if the cache returns null, and the cast throws
         * ClassCastException for an entry that is not a BitmapIcon.
         */
        fun fromResource(resId: Int): BitmapIcon =
            ImageCache.obtain(ResourceIconKey(resId))!! as BitmapIcon

        fun fromDrawable(color: Int, drawable: LayerDrawable, id: String): BitmapIcon =
            ImageCache.obtain(DrawableIconKey(color, drawable, id))!! as BitmapIcon

        /** Reuses [gesture] when it is already a [TintedMarker], updating its icon and colours. */
        fun updateOrCreate(gesture: MapGesture?, icon: BitmapIcon, fillColor: Int, strokeColor: Int): TintedMarker {
            // The icon is always replaced. The colours, and the renderer's copy of them, change
            // only when either one differs, and a null renderer is skipped.
            if (gesture is TintedMarker) {
                gesture.icon = icon
                if (gesture.fillColor != fillColor || gesture.strokeColor != strokeColor) {
                    gesture.fillColor = fillColor
                    gesture.strokeColor = strokeColor
                    gesture.renderer?.updateColors(fillColor, strokeColor)
                }
                return gesture
            }
            return TintedMarker(icon, fillColor, strokeColor)
        }
    }
}
