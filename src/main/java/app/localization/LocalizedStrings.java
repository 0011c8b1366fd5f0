package app.localization;

/**
 * The texts the list rows show (referrals, fares, order history), in the user's
 * language; texts with a value in them take it as an argument.
 */
public interface LocalizedStrings {

    String promoCodeText(String code);

    String bonusText(String bonus);

    String inactiveReferralText();

    String inviteButtonText();

    String shareButtonText();

    String zeroFareText();

    String priceChangeText(String estimate);

    String orderButtonText();

    String actionHint();

    /** The reward line: "{amount} {unit}" as the language writes it. */
    String rewardText(String amount, String unit);
}
