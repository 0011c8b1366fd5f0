package app.collections;

import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * Marks a collection that Kotlin code must treat as read-only: a cast to a mutable collection type
 * fails for it.
 */
public interface ReadOnlyCollection extends KMappedMarker {
}
