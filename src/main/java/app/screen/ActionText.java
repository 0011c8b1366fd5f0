package app.screen;

/**
 * Label of a dialog action and its weight.
 */
public final class ActionText {
    public final String text;
    public final ActionKind kind;

    public ActionText(String text, ActionKind kind) {
        this.text = text;
        this.kind = kind;
    }
}
