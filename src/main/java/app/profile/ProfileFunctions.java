package app.profile;

import app.events.AccountEvent;
import app.events.AccountScreenEvent;

import io.reactivex.rxjava3.functions.Function;

/**
 * Kind 19: a tap on a row of the account screen's list becomes its SELECT_ITEM view event,
 * carrying the row.
 */
public final class ProfileFunctions implements Function {
    public final int kind;

    public ProfileFunctions(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object row) {
        return new AccountEvent(AccountScreenEvent.SELECT_ITEM, row);
    }
}
