/*
 * Marker annotation with no members; with default retention it stays in class files but is not
 * visible at runtime.
 */
package markers;

public @interface SecondaryMarker {}
