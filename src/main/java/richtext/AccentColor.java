/*
 * Three accent constants, which AccentColorAttribute carries and compares by identity.
 */
package richtext;

public enum AccentColor {
    ACCENT_POSITIVE,
    ACCENT_NEGATIVE,
    ACCENT_NEUTRAL
}
