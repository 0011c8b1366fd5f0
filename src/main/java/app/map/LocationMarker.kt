package app.map

/**
 * The passenger's own location: a heading icon that turns with the rotation it gets, with the
 * accuracy circle of a [TintedMarker].
 */
class LocationMarker(icon: BitmapIcon, fillColor: Int, strokeColor: Int) : TintedMarker(icon, fillColor, strokeColor) {

    override fun updateRotation(rotation: Float) {
        super.updateRotation(rotation)
        marker?.rotation = rotation
    }
}
