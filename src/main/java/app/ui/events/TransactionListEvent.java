/*
 * Transaction-list event; the constructor only passes type and payload to EnumValueBase.
 */
package app.ui.events;

import app.wiring.EnumValueBase;

/**
 * User interface  event.
 *
 */
public final class TransactionListEvent extends EnumValueBase {

    public TransactionListEvent(final Enum type, final Object payload) {
        super(type, payload);
    }
}
