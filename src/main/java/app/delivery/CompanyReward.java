package app.delivery;

/**
 * The reward a company's promo gives (the promo success dialog's text): a Money amount or a plain
 * number of rewardType units; none until the order's owner sets them.
 */
public final class CompanyReward {
    public Object rewardAmount;
    public String rewardType;
}
