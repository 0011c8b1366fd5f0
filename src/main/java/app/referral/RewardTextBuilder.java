package app.referral;

import app.localization.LocalizedStrings;

import java.text.Format;
import java.text.NumberFormat;

/**
 * The reward line of a referral row: a plain number is written with the number format, any
 * other amount (Money) with the money format; no amount, no line.
 */
public final class RewardTextBuilder {
    private RewardTextBuilder() {
    }

    public static String build(Object amount, String unit, Format money, NumberFormat numbers, LocalizedStrings strings) {
        if (amount == null) {
            return null;
        }
        String amountText = amount instanceof Number ? numbers.format(amount) : money.format(amount);
        return strings.rewardText(amountText, unit);
    }
}
