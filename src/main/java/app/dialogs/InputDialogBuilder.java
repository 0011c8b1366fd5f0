package app.dialogs;

import app.action.RequestAction;
import app.observers.ButtonModel;
import app.observers.ButtonStyle;
import app.request.ActionFactory;
import app.request.ScreenRequest;

import java.util.ArrayList;
import java.util.function.Function;
import java.util.function.Supplier;

/**
 * Builds the request of a dialog that asks for a text (a PIN): a title, a message under the input,
 * the pattern the input must match while typing, a confirm button whose text goes through the
 * mapper, and optional secondary buttons.
 */
public final class InputDialogBuilder {
    public final Function mapper;
    public final RequestAction confirmAction;
    public final ArrayList actions = new ArrayList();

    public String title;
    public String message;
    /**
     * The input's kind, handed on as the request's input type as the payment screen's code dialog
     * does (4 for its four-digit code).
     */
    public Integer maxLength;
    /** The pattern the input must match; null or empty applies none. */
    public String pattern;

    public InputDialogBuilder(Function mapper, String confirmText) {
        this.mapper = mapper;
        // Confirming hands the entered text to the mapper; the button itself supplies nothing.
        this.confirmAction = new RequestAction(new ActionFactory(0), new ButtonModel(confirmText, ButtonStyle.PRIMARY));
    }

    public final void setSecondaryAction(Supplier action, String text) {
        this.actions.add(new RequestAction(action, new ButtonModel(text, ButtonStyle.SECONDARY)));
    }

    public final ScreenRequest build() {
        ArrayList items = new ArrayList(this.actions);
        items.add(this.confirmAction);
        // The input starts empty.
        return new ScreenRequest(this.title, items, null, this.mapper, this.confirmAction, "", this.pattern != null ? this.pattern : "", this.message, this.maxLength);
    }
}
