package app.presenter.state;

/**
 * A referral-code state change with its value, sent to the user info screen as the payload of a
 * CUSTOM event; the screen branches on the state's ordinal.
 */
public final class ReferralEntry {
    public final ReferralState type;
    public final Object payload;

    public ReferralEntry(ReferralState type, Object payload) {
        this.type = type;
        this.payload = payload;
    }
}
