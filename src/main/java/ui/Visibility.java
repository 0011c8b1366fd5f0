package ui;

/**
 * Whether the element is shown.
 */
public enum Visibility {
    VISIBLE,
    INVISIBLE
}
