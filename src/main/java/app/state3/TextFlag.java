/*
 * Pairs a string with a boolean flag in two final fields, set once.
 */
package app.state3;

public final class TextFlag {
    public final String text;
    public final boolean flag;
    public TextFlag(String text, boolean flag) {
        this.text = text;
        this.flag = flag;
    }
}
