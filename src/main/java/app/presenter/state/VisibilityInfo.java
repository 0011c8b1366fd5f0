/*
 * Immutable pair of visible and focused flags. toString prints plain text, for example "visible =
 * true; focused = false".
 */
package app.presenter.state;

public final class VisibilityInfo {
    public final boolean visible;
    public final boolean focused;

    public VisibilityInfo(boolean visible, boolean focused) {
        this.visible = visible;
        this.focused = focused;
    }

    @Override
    public final String toString() {
        return "visible = " + visible + "; focused = " + focused;
    }
}
