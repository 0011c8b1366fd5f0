/*
 * Builds the referral share text for the current view and hands it to Android's send action as
 * plain text. With details, the wording depends on the secondary reward: cash or discount coupon
 * text, or plain referral text when there is no reward. Without details, CouponDetails builds the
 * text.
 */
package app.referral.share;

import app.coupons.CouponDetails;

import app.items.ItemListRenderer;

import app.messages.CouponTemplate;

import app.sdk.util.TaskConverter;

import android.content.Intent;

import com.lanviren.taxi.passenger.view.CustomerReferralsActivity;


import java.util.function.Consumer;

public final class ReferralShareConsumer implements Consumer {
    public final ItemListRenderer host;
    public final boolean withDetails;
    public final ReferralInfo referral;
    public final CouponDetails textBuilder;

    public ReferralShareConsumer(ItemListRenderer itemListRenderer, boolean z, ReferralInfo referralInfo, CouponDetails couponDetails) {
        this.host = itemListRenderer;
        this.withDetails = z;
        this.referral = referralInfo;
        this.textBuilder = couponDetails;
    }

    public final Consumer andThen(Consumer after) {
        return Consumer.super.andThen(after);
    }

    public final void accept(Object obj) {
        // The view must also be a CustomerReferralsActivity, because it is cast to one below to
        // start the intent.
        ReferralShareNavigator referralShareNavigator = (ReferralShareNavigator) obj;
        String shareCouponText;
        ItemListRenderer itemListRenderer = this.host;
        if (this.withDetails) {
            ReferralInfo referralInfo = this.referral;
            CouponTemplate couponTemplate = referralInfo.secondaryReward;
            String str = referralInfo.link;
            if (couponTemplate != null) {
                // The coupon text is resolved from the coupon's cash and discount bonuses, using
                // the renderer's session and settings.
                String couponText = TaskConverter.INSTANCE.resolveText(itemListRenderer.formatContext.getSession(), itemListRenderer.formatContext.getSettings(), couponTemplate.cashBonus, couponTemplate.discountBonus);
                // Cash wording is chosen whenever cashBonus is set, even if a discount is also
                // present.
                if (couponTemplate.cashBonus != null) {
                    shareCouponText = itemListRenderer.strings().shareCashCouponText(str, couponText, (String) itemListRenderer.selectionState, (String) itemListRenderer.actionSubject);
                } else {
                    shareCouponText = itemListRenderer.strings().shareDiscountCouponText(str, couponText, (String) itemListRenderer.selectionState, (String) itemListRenderer.actionSubject);
                }
            } else {
                // This form takes the link as its last argument, unlike the coupon forms.
                shareCouponText = itemListRenderer.strings().shareReferralText((String) itemListRenderer.selectionState, (String) itemListRenderer.actionSubject, str);
            }
        } else {
            String str2 = (String) itemListRenderer.selectionState;
            String str3 = (String) itemListRenderer.actionSubject;
            // The short form uses neither the referral nor its link.
            shareCouponText = this.textBuilder.shareText(str2, str3);
        }
        CustomerReferralsActivity customerReferralsActivity = (CustomerReferralsActivity) referralShareNavigator;
        Intent intent = new Intent();
        intent.setAction("android.intent.action.SEND");
        intent.putExtra("android.intent.extra.TEXT", shareCouponText);
        intent.setType("text/plain");
        // Started directly from the activity; no chooser is built here.
        customerReferralsActivity.startActivity(intent);
    }
}
