/*
 * Pairs any enum action with an arbitrary payload via EnumValuePair's constructor.
 */
package app.transaction;

import app.wiring.EnumValuePair;

public final class TransactionActionEvent extends EnumValuePair {
    public TransactionActionEvent(Enum action, Object payload) {
        super(action, payload);
    }
}
