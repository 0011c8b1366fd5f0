/*
 * Cards-list event; the constructor just hands type and payload to EnumValueBase.
 */
package app.ui.events;

import app.wiring.EnumValueBase;

/**
 * User interface  event.
 *
 */
public final class CardsListEvent extends EnumValueBase {

    public CardsListEvent(final Enum type, final Object payload) {
        super(type, payload);
    }
}
