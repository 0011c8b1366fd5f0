package events;

import app.wiring.EnumValueBase;

/**
 * A ProfileActionType sent to the account switch controller together with its value.
 */
public final class ProfileValue extends EnumValueBase {
    public ProfileValue(ProfileActionType kind, Object value) {
        super(kind, value);
    }
}
