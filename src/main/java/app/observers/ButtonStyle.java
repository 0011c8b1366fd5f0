/*
 * The visual styles a dialog button can take.
 */
package app.observers;

public enum ButtonStyle {
    PRIMARY,
    SECONDARY,
    DESTRUCTIVE
}
