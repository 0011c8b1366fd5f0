package events;

import app.wiring.EnumValuePair;

/**
 * A LinkPageEventType sent to the link page's presenter (WalletSelectionPresenter variant 1) with its value.
 */
public final class LinkPageEvent extends EnumValuePair {
    /** The value again, under the name the presenter reads it by. */
    public final Object payload;

    public LinkPageEvent(Enum kind, Object value) {
        super(kind, value);
        this.payload = value;
    }
}
