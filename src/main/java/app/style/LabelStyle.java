package app.style;

/**
 * Text of a label and its colour (a colour string such as "#RRGGBB").
 */
public final class LabelStyle {
    public final String text;
    public final String color;

    public LabelStyle(String text, String color) {
        this.text = text;
        this.color = color;
    }
}
