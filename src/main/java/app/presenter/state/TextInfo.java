/*
 * Immutable pair of a text and an enabled flag, stored as given.
 */
package app.presenter.state;

public final class TextInfo {
    public final String text;
    public final boolean enabled;

    public TextInfo(String text, boolean enabled) {
        this.enabled = enabled;
        this.text = text;
    }
}
