/*
 * A snapshot of a referral built from order details: a code, share text taken from the address,
 * remaining invites, a link and two coupon rewards. The no-argument form is the empty placeholder,
 * with hasData false and every field null.
 */
package app.referral.share;

import app.delivery.OrderDetails;

import app.messages.BaseReferral;
import app.messages.ClientReferral;
import app.messages.CouponStatus2;
import app.messages.CouponTemplate;

import app.payment3.Address2;

import app.util4.CollectionUtils;

import java.util.ArrayList;
import java.util.Iterator;

public final class ReferralInfo {
    public final boolean hasData;
    public final String link;
    public final CouponTemplate primaryReward;
    public final CouponTemplate secondaryReward;
    public final String referralCode;
    public final String shareText;
    public final Integer remainingUses;

    public ReferralInfo() {
        this.hasData = false;
        this.referralCode = null;
        this.shareText = null;
        this.remainingUses = null;
        this.link = null;
        this.primaryReward = null;
        this.secondaryReward = null;
    }

    public ReferralInfo(OrderDetails orderDetails) {
        String str;
        String str2;
        boolean z = true;
        this.hasData = true;
        // The referral's companyName is taken as the code.
        this.referralCode = ((ClientReferral) orderDetails.referral).companyName;
        Address2 address2 = orderDetails.details;
        if (address2 != null) {
            String city = address2.city;
            // District stands in only when city is null; a city that is present but blank is
            // dropped instead.
            if (city == null) {
                city = address2.district;
            }
            String country = address2.country;
            ArrayList arrayList = new ArrayList();
            if (CollectionUtils.isNotBlank(city)) {
                arrayList.add(city);
            }
            if (CollectionUtils.isNotBlank(country)) {
                arrayList.add(country);
            }
            // Parts are joined with a comma and a space, with no trailing separator. For example,
            // district Lakeside with country Norland gives "Lakeside, Norland"; when no part is
            // usable the result is null.
            if (!arrayList.isEmpty()) {
                StringBuilder builder = new StringBuilder();
                Iterator iterator = arrayList.iterator();
                if (iterator.hasNext()) {
                    while (true) {
                        builder.append((CharSequence) iterator.next());
                        if (!iterator.hasNext()) {
                            break;
                        }
                        builder.append((CharSequence) ", ");
                    }
                }
                str = builder.toString();
            } else {
                str = null;
            }
            str2 = str;
        } else {
            str2 = null;
        }
        this.shareText = str2;
        BaseReferral baseReferral = (ClientReferral) orderDetails.referral;
        Boolean bool = baseReferral.invitesLimited;
        // A count is kept only when invitesLimited is TRUE and the status is ACTIVE; a null flag
        // gives null.
        if (bool == null || !bool.booleanValue() || ((ClientReferral) orderDetails.referral).status != CouponStatus2.ACTIVE) {
            z = false;
        }
        // Remaining uses are the limit minus the counter, so 10 and 3 give 7. invitesCounter must
        // be non-null here, or unboxing it throws.
        this.remainingUses = !z ? null : Integer.valueOf(baseReferral.invitesLimit - baseReferral.invitesCounter.intValue());
        this.link = ((ClientReferral) orderDetails.referral).referralCode;
        this.primaryReward = ((ClientReferral) orderDetails.referral).couponBySharing;
        this.secondaryReward = ((ClientReferral) orderDetails.referral).couponForSharing;
    }
}
