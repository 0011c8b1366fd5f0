/*
 * Wraps a MapView. It creates the view at construction, requests the map on demand and, once
 * onMapReady delivers it, styles the map, adds centred icon markers for route points and moves the
 * camera to a bounding box. The googleMap field is the shared state: each public method checks
 * whether it is initialized, and except getMapAsync2 does nothing before the map is ready.
 * getMapAsync2 must be called on the main thread first. It asks the view for the map and stores a
 * deferred request in pendingRequest, which onMapReady runs along with postReadyAction. Later
 * calls clear the ready map and run the new request at once.
 */
package app.widget

import com.lanviren.taxi.design.R
import actions.DeferredCall
import androidx.appcompat.content.res.AppCompatResources
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.os.StrictMode
import android.view.LayoutInflater
import android.view.ViewGroup
import app.helper.CompositeHelper
import com.google.android.gms.maps.OnMapReadyCallback as MapEventListener
import app.parcel.Preconditions
import app.payment3.Point2
import app.payment3.SquareMessage
import com.google.android.gms.maps.GoogleMap as ItemStore
import app.util4.GeoMath
import app.geo.CoordinateConverter as LatLngMapper
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.BitmapDescriptorFactory as MarkerBitmaps
import com.google.android.gms.maps.model.MarkerOptions as MarkerSpec
import com.google.android.gms.maps.model.LatLngBounds
import com.lanviren.taxi.design.customviews.TextView
import app.polyline.MapStyle
import icons.MarkerIcons
import java.util.function.Consumer

class GoogleMapController(val mapView: MapView) : MapEventListener {
    lateinit var googleMap: ItemStore
    /**
     * Set by getMapAsync2 and replaced by each later call. onMapReady runs it after storing the
     * map, so the request can already read googleMap.
     */
    var pendingRequest: Function0<*>? = null
    /**
     * Not assigned in this class. When set, it runs after pendingRequest in onMapReady, and after
     * each immediate request in getMapAsync2.
     */
    var postReadyAction: Function0<*>? = null
    val context: Context = mapView.context
    /**
     * Holds the context as primary and its resources as secondary. asyncSlapDown reads both back
     * by casting, so they must keep those types.
     */
    val markerFactory: CompositeHelper

    init {
        val helper = CompositeHelper()
        helper.primary = context
        val popup = LayoutInflater.from(context).inflate(R.layout.composite_popup_map_marker, null) as ViewGroup
        popup.findViewById<TextView>(R.id.mapSlaveErrorText)
        helper.secondary = context.resources
        markerFactory = helper

        // Creates the map view without a saved state, with strict mode relaxed meanwhile
        // Map creation may do disk work on this thread, so strict mode is relaxed; finally
        // restores the previous policy even if creation throws.
        val defaultPolicy = StrictMode.getThreadPolicy()
        StrictMode.setThreadPolicy(
            StrictMode.ThreadPolicy.Builder(defaultPolicy).permitAll().build()
        )
        try {
            // When the map service is unavailable, the view shows a message instead of a map.
            mapView.onCreate(null)
        } finally {
            StrictMode.setThreadPolicy(defaultPolicy)
        }
        // The map is for display only, so the view does not take clicks.
        mapView.isClickable = false
    }

    override fun onMapReady(googleMap: ItemStore) {
        val settings = googleMap.uiSettings
        settings.isZoomControlsEnabled = false
        googleMap.mapType = ItemStore.MAP_TYPE_NORMAL
        // Stored before the callbacks run, since they and every other method read googleMap or
        // check isInitialized on it.
        this.googleMap = googleMap
        val context = this.context
        // Night mode uses the dark map style
        if ((context.resources.configuration.uiMode and 0x30) == 32) {
            googleMap.setMapStyle(MapStyle.load(context))
        }
        // The request is kept rather than cleared, so it stays set after running here.
        pendingRequest?.invoke()
        postReadyAction?.invoke()
    }

    fun asyncSlapDown(style: String, point: Point2?) {
        // If the map is not ready yet or there is no point, nothing happens; the marker is not
        // queued for later.
        if (point != null && ::googleMap.isInitialized) {
            val factory = markerFactory
            val isMiddleDropoff = style == "MIDDLE_DROPOFF_LOCATION"
            val resources = factory.secondary as Resources
            // Middle drop-offs get the space_4x size and every other style gets space_3x. This
            // size is used only when the drawable is not already a bitmap.
            val pixelSize = if (isMiddleDropoff) {
                resources.getDimensionPixelSize(R.dimen.space_4x)
            } else {
                resources.getDimensionPixelSize(R.dimen.space_3x)
            }
            val iconContext = factory.primary as Context
            // Each accepted style maps to one icon. Any other string, including one that differs
            // only in case, throws.
            val icon = when (style) {
                "STOP_WAYPOINT" ->
                    IconDescription(AppCompatResources.getDrawable(iconContext, R.drawable.ic_primitive_circle_outline_filled_16), pixelSize, pixelSize)
                "PICKUP_LOCATION" ->
                    IconDescription(android.support.v4.media.session.a_2.O(MarkerIcons.PICKUP, iconContext, R.dimen.space_4x), pixelSize, pixelSize)
                "FINAL_DROPOFF_LOCATION" ->
                    IconDescription(android.support.v4.media.session.a_2.O(MarkerIcons.DROPOFF, iconContext, R.dimen.space_4x), pixelSize, pixelSize)
                "MIDDLE_DROPOFF_LOCATION" ->
                    IconDescription(AppCompatResources.getDrawable(iconContext, R.drawable.ic_primitive_circle_outline_filled_16), pixelSize, pixelSize)
                "REAL_DROPOFF_LOCATION" ->
                    IconDescription(android.support.v4.media.session.a_2.O(MarkerIcons.DROPOFF, iconContext, R.dimen.space_4x), pixelSize, pixelSize)
                else -> throw RuntimeException("No such style accepted.")
            }
            val drawable = icon.drawable
            // Drawables that are not bitmaps are drawn onto a bitmap of the icon's size
            val bitmap = if (drawable is BitmapDrawable) {
                drawable.bitmap
            } else {
                // For example, a non-bitmap circle icon for STOP_WAYPOINT becomes an ARGB_8888
                // bitmap that is space_3x pixels square. A null drawable leaves the bitmap
                // transparent.
                val created = Bitmap.createBitmap(icon.width, icon.height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(created)
                drawable?.setBounds(0, 0, canvas.width, canvas.height)
                drawable?.draw(canvas)
                created
            }
            val descriptor = MarkerBitmaps.fromBitmap(bitmap)
            val options = MarkerSpec()
            options.visible(true)
            val position = LatLngMapper.toLatLng(point)
            // Thrown when the converter yields no position for the point, so no marker is added.
            if (position == null) {
                throw IllegalArgumentException("latlng cannot be null - a position is required.")
            }
            options.position(position)
            // The centre of the icon sits on the point rather than its bottom edge.
            options.anchor(0.5f, 0.5f)
            options.flat(false)
            options.icon(descriptor)
            // Markers accumulate until getMapAsync2 clears the map.
            googleMap.addMarker(options)
        }
    }

    fun getMapAsync2(consumer: Consumer<*>?) {
        if (::googleMap.isInitialized) {
            // A repeated call on a ready map removes everything drawn on it instead of requesting
            // the map again.
            googleMap.clear()
        } else {
            Preconditions.checkMainThread("getMapAsync() must be called on the main thread")
            // The map view hands the map over once it exists, at once if it already does.
            mapView.getMapAsync(this)
        }

        // Runs at once when the map is ready and is kept for the next ready map
        val action = DeferredCall(6, consumer, this)
        // Only a ready map runs the request now; otherwise onMapReady runs it when the map
        // arrives.
        if (::googleMap.isInitialized) {
            action.invoke()
            postReadyAction?.invoke()
        }
        // Assigned even after running at once, so the latest request always replaces the previous
        // one.
        pendingRequest = action
    }

    fun zoomToBounds(area: SquareMessage?) {
        if (::googleMap.isInitialized) {
            // The box's bottom-left and top-right corners become the south-west and north-east
            // corners of the bounds.
            val bounds = if (area != null) {
                val southWest = GeoMath.boxBottomLeft(area)
                val northEast = GeoMath.boxTopRight(area)
                LatLngBounds(LatLngMapper.toLatLng(southWest), LatLngMapper.toLatLng(northEast))
            } else {
                null
            }
            val map = googleMap
            // A null area gives null bounds, and the bounds!! below then throws instead of moving
            // the camera.
            Preconditions.checkNotNull(bounds, "bounds must not be null")
            // No padding around the bounds.
            val cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds!!, 0)
            // moveCamera jumps to the bounds without animation.
            map.moveCamera(cameraUpdate)
        }
    }

}
