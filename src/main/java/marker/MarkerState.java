package marker;

/**
 * States of the pickup marker on the map.
 */
public enum MarkerState {
    DRAGGING,
    EMPTY,
    TIME,
    PROGRESS,
    HIDDEN
}
