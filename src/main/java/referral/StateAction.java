package referral;

import app.presenter.state.ReferralState;
import app.wiring.EnumValueBase;

/**
 * A referral-code state change with its value, sent to the user info view as a CUSTOM event.
 */
public final class StateAction extends EnumValueBase {
    public StateAction(ReferralState state, Object value) {
        super(state, value);
    }
}
