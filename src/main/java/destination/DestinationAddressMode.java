package destination;

import address.AddressInput;
import app.contacts.ContactSource;
import app.plural.PluralRules;

/**
 * The title and text of a verification error's dialog, chosen by its code: the codes the sending
 * steps name (9 a locked account, 13 too many attempts, 2 and 11 a phone, 6 and 12 an email);
 * any other code gets the generic error.
 */
public final class DestinationAddressMode {

    private DestinationAddressMode() {
    }

    public static String title(AddressInput error, ContactSource strings, PluralRules plurals) {
        switch (error.errorCode()) {
            case 9:
                return strings.blockedTitle();
            default:
                return strings.defaultErrorTitle();
        }
    }

    public static String message(AddressInput error, ContactSource strings, PluralRules plurals) {
        switch (error.errorCode()) {
            case 9:
                return strings.lockedDetail();
            case 13:
                return strings.attemptsExceededMessage();
            case 2:
            case 11:
                return strings.phoneInvalidMessage();
            case 6:
            case 12:
                return strings.emailInvalidMessage();
            default:
                return strings.defaultErrorMessage();
        }
    }
}
