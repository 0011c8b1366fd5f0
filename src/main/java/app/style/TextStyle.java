package app.style;

/**
 * The weight a text is shown in.
 */
public enum TextStyle {
    NORMAL,
    BOLD
}
