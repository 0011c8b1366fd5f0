package app.dialog;

import app.screen.ActionText;

import java.util.function.Supplier;

/**
 * One action of a selection dialog: what it runs when chosen and the label it shows.
 */
public final class DialogAction {
    public final Supplier action;
    public final ActionText label;

    public DialogAction(Supplier action, ActionText label) {
        this.action = action;
        this.label = label;
    }
}
