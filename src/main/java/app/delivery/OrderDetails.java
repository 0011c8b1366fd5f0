package app.delivery;

import app.messages.BaseReferral;
import app.payment3.Address2;

/**
 * Adds one mutable details field to the inherited session state.
 */
public final class OrderDetails extends app.state.SessionState {
    public Address2 details;
    /** The passenger's referral that the order shows; its readers take it as a ClientReferral. */
    public BaseReferral referral;
    /** The reward the applied promo's company gives (CheckoutPresenter's success dialog). */
    public CompanyReward company = new CompanyReward();

    /** The referrals' container files each referral the server sends here: it is the wrapper's referral. */
    @Override
    public void updateMessage(app.proto3.Message2 message) {
        super.updateMessage(message);
        this.referral = (BaseReferral) message;
    }
}
