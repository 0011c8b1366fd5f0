package mappers;

import app.card.ExpiryDate;
import app.ui.events.TextInputEvent;

import io.reactivex.rxjava3.functions.Function;

import java.util.Optional;

/**
 * The card form's text mappers; kind selects which field's text apply reads. Both take the
 * field's formatted text as an Optional (empty while the field is blank) and return an Optional.
 * <ul>
 * <li>23: the card number, its grouping spaces removed (blank text stays empty).</li>
 * <li>24: the expiry date "MM/YY": the text as typed with the month and full year it names
 * (the source stays null until both a month of 1 to 12 and a two-digit year are typed).</li>
 * </ul>
 */
public final class IndexedMapper implements Function {
    public final int kind;

    public IndexedMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object obj) {
        String text = (String) ((Optional) obj).orElse(null);
        switch (this.kind) {
            case 23: {
                if (text == null) {
                    return Optional.empty();
                }
                String digits = text.replaceAll(" ", "");
                return digits.isEmpty() ? Optional.empty() : Optional.of(digits);
            }
            default: {
                if (text == null) {
                    return Optional.empty();
                }
                return Optional.of(new TextInputEvent(text, parseExpiry(text)));
            }
        }
    }

    /** The month and full year of an "MM/YY" text; null while the text names no complete date. */
    public static ExpiryDate parseExpiry(String text) {
        String[] parts = text.split("/");
        if (parts.length != 2 || parts[0].trim().length() != 2 || parts[1].trim().length() != 2) {
            return null;
        }
        try {
            int month = Integer.parseInt(parts[0].trim());
            int year = Integer.parseInt(parts[1].trim());
            if (month < 1 || month > 12) {
                return null;
            }
            return new ExpiryDate(month, 2000 + year);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
