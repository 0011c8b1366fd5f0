/*
 * Card-form event whose payloadText hides the payload for the seven field-changed kinds by
 * returning null; other kinds fall through to the base text.
 */
package app.ui.events;

import app.wiring.EnumValueBase;

/**
 * User interface  event.
 *
 */
public final class CardFormEvent extends EnumValueBase {

    public CardFormEvent(final Enum type, final Object payload) {
        super(type, payload);
    }

    @Override
    public final String payloadText() {
        // The cast requires kind to be a CardFormAction.
        switch ((CardFormAction) kind) {
            case CARD_NUMBER_CHANGED:
            case CARD_EXPIRE_DATE_CHANGED:
            case CARD_CVV_CHANGED:
            case POSTAL_CODE_CHANGED:
            case NAME_CHANGED:
            case EMAIL_CHANGED:
            case DNI_CHANGED:
                return null;
        }
        return super.payloadText();
    }
}
