package app.referrals;

/**
 * One referral program row: whether it runs, its title, promo code, bonus, image and reward.
 */
public final class ReferralItem {
    public final boolean active;
    public final String title;
    public final String code;
    public final Object bonus;
    public final Object image;
    /** A Money amount or a plain number of rewardUnit. */
    public final Object rewardAmount;
    public final String rewardUnit;

    public ReferralItem(boolean active, String title, String code, Object bonus, Object image, Object rewardAmount, String rewardUnit) {
        this.active = active;
        this.title = title;
        this.code = code;
        this.bonus = bonus;
        this.image = image;
        this.rewardAmount = rewardAmount;
        this.rewardUnit = rewardUnit;
    }
}
