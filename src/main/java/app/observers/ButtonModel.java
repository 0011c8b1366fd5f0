/*
 * Immutable pair of a button's label and its visual style.
 */
package app.observers;

public final class ButtonModel {
    public final String label;
    public final ButtonStyle style;

    public ButtonModel(String label, ButtonStyle style) {
        this.label = label;
        this.style = style;
    }
}
