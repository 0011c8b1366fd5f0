package app.referrals;

import sectionlist.ChangeSink;

/**
 * A row view of the referral list.
 */
public interface ReferralView extends ChangeSink {
}
