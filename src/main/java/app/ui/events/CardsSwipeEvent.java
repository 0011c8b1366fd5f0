/*
 * Cards-swipe event carrying an enum type and payload through EnumValueBase unchanged.
 */
package app.ui.events;

import app.wiring.EnumValueBase;

/**
 * User interface event.
 *
 */
public final class CardsSwipeEvent extends EnumValueBase {

    public CardsSwipeEvent(final Enum type, final Object payload) {
        super(type, payload);
    }
}
