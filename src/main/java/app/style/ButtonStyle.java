package app.style;

/**
 * Look of a button given by the server: its label and its background colour (a colour string such
 * as "#RRGGBB").
 */
public final class ButtonStyle {
    public final LabelStyle label;
    public final String backgroundColor;

    public ButtonStyle(LabelStyle label, String backgroundColor) {
        this.label = label;
        this.backgroundColor = backgroundColor;
    }
}
