package interactors;

import app.delivery.OrderDetails;
import app.referral.share.ReferralInfo;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The referral share screen's mappings, by kind: 0 turns the session's referral entries into the
 * referrals the screen shows (one ReferralInfo each).
 */
public final class ShareMapper implements Function {
    public final Object state;
    public final int kind;

    public ShareMapper(Object state, int kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public final Object apply(Object value) {
        switch (this.kind) {
            default: {
                ArrayList referrals = new ArrayList();
                for (Object entry : (Collection) value) {
                    referrals.add(new ReferralInfo((OrderDetails) entry));
                }
                return Observable.just(referrals);
            }
        }
    }
}
