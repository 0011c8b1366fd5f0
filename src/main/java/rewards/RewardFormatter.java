package rewards;

import app.coupons.CouponDetails;
import app.format.MeasureFormatter;
import app.format.NumberFormatter;
import app.payment3.Money;

/**
 * The reward text of a promo/referral success dialog: a Money amount with the money format and
 * its currency, a plain number with the number format followed by its reward type; no amount, no text.
 */
public final class RewardFormatter {
    private RewardFormatter() {
    }

    public static String format(Object amount, Object type, MeasureFormatter money, NumberFormatter numbers, CouponDetails strings) {
        if (amount == null) {
            return null;
        }
        if (amount instanceof Money) {
            return money.formatWithUnit((Money) amount);
        }
        String amountText = numbers.format(((Number) amount).longValue());
        return type != null ? amountText + " " + type : amountText;
    }
}
