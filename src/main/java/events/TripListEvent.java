package events;

import app.wiring.EnumValuePair;

/**
 * A TripListEventType sent to the trip list's presenter (WalletSelectionPresenter's default variant) with its value.
 */
public final class TripListEvent extends EnumValuePair {
    /** The value again, under the name the presenter reads it by. */
    public final Object payload;

    public TripListEvent(Enum kind, Object value) {
        super(kind, value);
        this.payload = value;
    }
}
