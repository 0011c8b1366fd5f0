package app.mapview;

/**
 * Whether the element is shown.
 */
public enum MapVisibility {
    VISIBLE,
    INVISIBLE
}
