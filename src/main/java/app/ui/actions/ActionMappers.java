package app.ui.actions;

import app.ui.events.ExitAction;
import app.ui.events.ExitEvent;
import app.ui.events.NameEntryAction;
import app.ui.events.NameEntryEvent;
import app.ui.events.PhoneEntryAction;
import app.ui.events.PhoneEntryEvent;
import app.ui.events.VerificationAction;
import app.ui.events.VerificationEvent;

import java.util.function.BiFunction;

/**
 * Wraps a screen action and its payload into the event the screen's presenter takes; the kind
 * picks the screen (8 the code verification, 12 the phone and email form, 14 the personal data
 * form, 15 the instruction screen).
 */
public final class ActionMappers implements BiFunction {
    public final int kind;

    public ActionMappers(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object action, Object value) {
        switch (this.kind) {
            case 8:
                return new VerificationEvent((VerificationAction) action, value);
            case 12:
                return new PhoneEntryEvent((PhoneEntryAction) action, value);
            case 14:
                return new NameEntryEvent((NameEntryAction) action, value);
            case 15:
                return new ExitEvent((ExitAction) action, value);
            default:
                throw new IllegalStateException("Unknown kind " + this.kind);
        }
    }
}
