package pin;

/**
 * Whether the element is shown.
 */
public enum PinVisibility {
    VISIBLE,
    INVISIBLE
}
