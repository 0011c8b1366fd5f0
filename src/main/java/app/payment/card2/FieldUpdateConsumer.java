/*
 * An RxJava Consumer that reacts to card form input for a CardPaymentPresenter, with a fixed index
 * choosing the reaction. Index 0 takes an Optional card number, detects its brand and sets the
 * presenter's maxFieldLength for the security code, trimming the CVV if it is now too long. Index
 * 1 and the default clear the expiry or card number hint, then write back the text reformatted by
 * CardFormatter. Index 2 only clears the CVV hint and ignores its argument.
 */
package app.payment.card2;

import app.payment3.CardType2;
import app.util4.CardBrandPatterns;
import io.reactivex.rxjava3.functions.Consumer;
import java.util.Optional;
import java.util.Map;
import java.util.regex.Pattern;
import payment2.CardFormatter;

public final class FieldUpdateConsumer implements Consumer {
    public final int index;
    public final CardPaymentPresenter owner;

    public FieldUpdateConsumer(CardPaymentPresenter owner, int i) {
        this.index = i;
        this.owner = owner;
    }

    @Override
    public final void accept(Object arg) {
        switch (this.index) {
            case 0:
                CardPaymentPresenter target = this.owner;
                {
                    Optional cardNumber = (Optional) arg;
                    String number = (String) cardNumber.orElse(null);
                    // An empty Optional, or a number shorter than 12 characters, leaves
                    // maxFieldLength and the CVV text unchanged. This length test counts the
                    // untrimmed string.
                    if (number != null && number.length() >= 12) {
                        // extract type by regex
                        CardType2 type = CardType2.UNKNOWN;
                        {
                            final String value = number.trim();
                            // The first pattern in the map's iteration order that matches the
                            // whole trimmed string wins. If none matches, the type stays UNKNOWN.
                            for (Object item : CardBrandPatterns.cardPatterns.entrySet()) {
                                Map.Entry entry = (Map.Entry) item;
                                Pattern mask = (Pattern) entry.getValue();
                                final boolean found = mask.matcher(value).matches();
                                if (found) {
                                    type = (CardType2) entry.getKey();
                                    break;
                                }
                            }
                        }
                        // allowed length depends on the card type's position in CardType2
                        int securityCodeLen;
                        int ordinal = type.ordinal();
                        // Ordinals 0, 1, 12, 15 and 3 to 10 give a length of 3. Every other
                        // ordinal, such as 2, 11, 13, 14 or 16 and up, gives 4; a type with
                        // ordinal 11, for example, sets maxFieldLength to 4.
                        if (ordinal != 0 && ordinal != 1 && ordinal != 12 && ordinal != 15) {
                            switch (ordinal) {
                                case 3:
                                case 4:
                                case 5:
                                case 6:
                                case 7:
                                case 8:
                                case 9:
                                case 10:
                                    securityCodeLen = 3;
                                    break;
                                default:
                                    securityCodeLen = 4;
                                    break;
                            }
                        } else {
                            securityCodeLen = 3;
                        }
                        target.maxFieldLength = securityCodeLen;
                        PassengerFormViewModel builder = (PassengerFormViewModel) target.interactor;
                        {
                            String cvv = (String) builder.cvvInput.valueProperty.value;
                            int cvvMaxLen = target.maxFieldLength;
                            // A CVV longer than the new limit is cut to its first maxFieldLength
                            // characters: "1234" becomes "123" once the limit is 3. A shorter or
                            // null value is left as it is.
                            if (cvv != null && cvv.length() > cvvMaxLen) {
                                cvv = cvv.substring(0, cvvMaxLen);
                                builder.cvvInput.setText(cvv);
                            }
                        }
                    }
                    return;
                }
            case 1:
                PassengerFormViewModel target2 = (PassengerFormViewModel) this.owner.interactor;
                // The hint is cleared first, then the field's text is replaced with the formatted
                // date. An empty Optional passes null to formatExpireDate.
                target2.cardExpiryInput.updateHint(null);
                String formattedDate = CardFormatter.formatExpireDate((String) ((Optional) arg).orElse(null));
                target2.cardExpiryInput.setText(formattedDate);
                return;
            case 2:
                PassengerFormViewModel target3 = (PassengerFormViewModel) this.owner.interactor;
                target3.cvvInput.updateHint(null);
                return;
            default:
                PassengerFormViewModel target4 = (PassengerFormViewModel) this.owner.interactor;
                // Same order as the expiry case: clear the hint, then write back the number as
                // CardFormatter.formatCardNumber returns it.
                target4.cardNumberInput.updateHint(null);
                String formattedNumber = CardFormatter.formatCardNumber((String) ((Optional) arg).orElse(null));
                target4.cardNumberInput.setText(formattedNumber);
        }
    }
}
