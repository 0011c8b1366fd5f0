/*
 * Reformats card input while it is being typed. Expiry text gets a slash after the month and is
 * capped at five characters. Card numbers are split into space-separated groups of four.
 */
package payment2;

import app.logging.Logger;
import app.util4.CollectionUtils;

public abstract class CardFormatter {

    public static final Logger log = Logger.getLogger(CardFormatter.class);

    public static final int maxLength = 1;

    public static String formatExpireDate(String value) {
        if (value == null || value.isEmpty()) // an empty field (as its input type is set) has no date to format
            return value;
        int length = value.length();
        try {
            if (length < 2) {
                // A digit above 1 can only be a whole month, so "5" becomes "05/"; "0" and "1" are
                // left as typed to wait for a second digit.
                if (Integer.parseInt(value) > 1) {
                    return "0" + value + "/";
                }
            } else if (length == 2) {
                int month = Integer.parseInt(value);
                // An impossible month loses its last digit, so "13" becomes "1".
                if (month < 1 || month > 12) {
                    return value.substring(0, 1);
                }
            } else if (length == 3 && value.contains("/")) {
                return value.substring(0, 2);
            } else if (!value.contains("/")) {
                // For example, "1225" becomes "12/25".
                value = value.substring(0, 2) + "/" + value.substring(2, length);
            }

            int newLength = value.length();
            // maxLength + 4 is 5, so "12/255" is cut to "12/25".
            if (newLength > (maxLength + 4)) {
                value = value.substring(0, (maxLength + 4));
            }
        } catch (NumberFormatException e) {
            IllegalArgumentException illegalArgumentException = new IllegalArgumentException("Error on format expire date", e);
            log.warn(illegalArgumentException);
        }
        return value;
    }

    public static String formatCardNumber(String cardNumber) {
        cardNumber = CollectionUtils.trimToNull(cardNumber);
        if (cardNumber != null && (cardNumber.length() > 4)) {
            cardNumber = cardNumber.replaceAll(" ", "");
            if (cardNumber.length() > 19) {
                cardNumber = cardNumber.substring(0, 19);
            }
            StringBuilder stringBuilder = new StringBuilder(cardNumber);
            int length = stringBuilder.length();
            // 16 digits give (16-1)/4 = 3 spaces at indexes 4, 9 and 14, and each index is shifted
            // by the spaces already inserted. Subtracting 1 avoids a trailing space after a full
            // last group.
            int count = (length - 1) / 4;
            for (int i = 1; i <= count; i++) {
                int index = (i * 4) + (i - 1);
                stringBuilder.insert(index, " ");
            }
            cardNumber = stringBuilder.toString();
        }
        return cardNumber;
    }
}
