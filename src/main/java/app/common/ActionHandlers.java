package app.common;

import app.action.ContactAction;
import app.action.ContactActionType;
import app.events.AccountEvent;
import app.events.AccountScreenEvent;
import app.ui.events.CardsListEvent;

import java.util.function.BiFunction;

/**
 * Makes a screen's view event from its kind and value, by screen: 1 the saved cards list, 10 the
 * contact screen, 29 the account screen.
 */
public final class ActionHandlers implements BiFunction {
    public final int kind;

    public ActionHandlers(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object kind, Object value) {
        switch (this.kind) {
            case 1:
                return new CardsListEvent((Enum) kind, value);
            case 10:
                return new ContactAction((ContactActionType) kind, value);
            default:
                return new AccountEvent((AccountScreenEvent) kind, value);
        }
    }
}
