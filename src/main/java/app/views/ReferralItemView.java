/*
 * Holds a referral row's views as nine RowFields, each set once in the constructor, for the row
 * binder to show or hide and to fill with text, images and click actions.
 */
package app.views;

import app.referrals.ReferralView;

/**
 * A referral row's views.
 */
public final class ReferralItemView implements ReferralView {
    public final RowField title;
    public final RowField code;
    public final RowField bonus;
    public final RowField extra;
    public final RowField image;
    public final RowField reward;
    public final RowField inactiveLabel;
    public final RowField shareIcon;
    public final RowField button;

    /**
     * The arguments follow the field order; since all nine are RowFields, swapping two still
     * compiles but binds the wrong view.
     */
    public ReferralItemView(RowField title, RowField code, RowField bonus, RowField extra, RowField image,
            RowField reward, RowField inactiveLabel, RowField shareIcon, RowField button) {
        this.title = title;
        this.code = code;
        this.bonus = bonus;
        this.extra = extra;
        this.image = image;
        this.reward = reward;
        this.inactiveLabel = inactiveLabel;
        this.shareIcon = shareIcon;
        this.button = button;
    }
}
