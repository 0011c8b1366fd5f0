/*
 * The kinds of screen transition animation a navigator can apply.
 */
package app.observers;

public enum TransitionType {
    RIGHT_TO_LEFT,
    LEFT_TO_RIGHT,
    FROM_BOTTOM,
    TO_BOTTOM,
    FADE,
    NONE,
    DEFAULT_SYSTEM
}
