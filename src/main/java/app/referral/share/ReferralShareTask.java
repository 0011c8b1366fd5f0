/*
 * A Runnable that shares the referral on the host's current view. When currentView() holds a view,
 * a ReferralShareConsumer built from the same four values is given that view; when there is no
 * view, nothing happens.
 */
package app.referral.share;

import app.coupons.CouponDetails;

import app.items.ItemListRenderer;

public final class ReferralShareTask implements Runnable {
    public final ItemListRenderer host;
    public final boolean isFullShare;
    public final ReferralInfo referral;
    public final CouponDetails textBuilder;

    public ReferralShareTask(ItemListRenderer itemListRenderer, boolean z, ReferralInfo referralInfo, CouponDetails couponDetails) {
        this.host = itemListRenderer;
        this.isFullShare = z;
        this.referral = referralInfo;
        this.textBuilder = couponDetails;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.host.currentView().ifPresent(new ReferralShareConsumer(this.host, this.isFullShare, this.referral, this.textBuilder));
    }
}
