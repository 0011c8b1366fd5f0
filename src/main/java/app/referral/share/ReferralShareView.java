/*
 * A view type with no members, extending ChangeSink, for the referral share screen.
 */
package app.referral.share;

import sectionlist.ChangeSink;

public interface ReferralShareView extends ChangeSink {
}
