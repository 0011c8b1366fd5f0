package app.callbacks

import app.maps.marker.MapMarker
import app.payment3.Point2
import java.util.function.BiConsumer

/**
 * Move listener of a map marker's gesture; kind picks the owner. Takes the point the marker is
 * dragged to and whether the drag goes on.
 */
class IndexedCallback(val owner: Any, val kind: Int) : BiConsumer<Point2, Boolean> {
    override fun accept(point: Point2, dragging: Boolean) {
        when (kind) {
            // A dragged marker keeps the point it was dragged to.
            4 -> (owner as MapMarker).position = point
            else -> throw IllegalArgumentException("Unknown kind $kind for $owner")
        }
    }
}
