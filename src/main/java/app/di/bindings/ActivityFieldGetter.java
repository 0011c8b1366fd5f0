/*
 * Maps an index chosen at construction to one view held by an auth screen or a card screen. apply
 * casts its argument to the screen type that the index needs and returns the getValue() result of
 * one holder field. One class serves many lookups, and each instance is bound to a single field.
 * andThen and compose read the index, then hand off to the Function interface defaults, so a
 * composed function still routes through this instance's apply.
 */
package app.di.bindings;

import app.payment.card2.CardPaymentScreen;
import com.lanviren.taxi.android.presentation.auth.AuthActivity;
import com.lanviren.taxi.android.presentation.creditcards.AddCreditCardActivity;
import java.util.function.Function;

public final class ActivityFieldGetter implements Function {
    /**
     * Fixed for the life of the instance. The values 0 to 8 expect an auth screen, 9 to 28 a card
     * screen, and any other value, negative ones included, falls to the default branch.
     */
    public final int index;

    public ActivityFieldGetter(int i) {
        this.index = i;
    }

    @Override
    public final Function andThen(Function function) {
        int i = this.index;
        // The interface default builds a function that calls this instance's apply and then the
        // given function, so the index choice carries over into the composed result.
        return Function.super.andThen(function);
    }

    @Override
    public final Object apply(Object obj) {
        // index selects which lazily created screen view is returned
        switch (this.index) {
            // For indices 0 to 8 the argument must be an AppScreen whose runtime class is
            // AuthActivity; any other object makes the cast throw ClassCastException before
            // getValue is reached.
            case 0:
                return ((AuthActivity) ((AppScreen) obj)).emptyState.getValue();
            case 1:
                return ((AuthActivity) ((AppScreen) obj)).phoneField.getValue();
            case 2:
                return ((AuthActivity) ((AppScreen) obj)).submitButton.getValue();
            case 3:
                return ((AuthActivity) ((AppScreen) obj)).progressBar.getValue();
            case 4:
                return ((AuthActivity) ((AppScreen) obj)).smsReceiver.getValue();
            case 5:
                return ((AuthActivity) ((AppScreen) obj)).countryPicker.getValue();
            case 6:
                return ((AuthActivity) ((AppScreen) obj)).errorView.getValue();
            case 7:
                return ((AuthActivity) ((AppScreen) obj)).termsView.getValue();
            case 8:
                return ((AuthActivity) ((AppScreen) obj)).resendButton.getValue();
            case 9:
                // From index 9 on, the argument is reached through CardPaymentScreen and must be
                // an AddCreditCardActivity at runtime, or the cast throws.
                return ((AddCreditCardActivity) ((CardPaymentScreen) obj)).cardNumberField.getValue();
            case 10:
                return ((AddCreditCardActivity) ((CardPaymentScreen) obj)).numberHint.getValue();
            case 11:
                return ((AddCreditCardActivity) ((CardPaymentScreen) obj)).expiryField.getValue();
            case 12:
                return ((AddCreditCardActivity) ((CardPaymentScreen) obj)).presenter.getValue();
            case 13:
                return ((AddCreditCardActivity) ((CardPaymentScreen) obj)).cvvField.getValue();
            case 14:
                return ((AddCreditCardActivity) ((CardPaymentScreen) obj)).holderNameField.getValue();
            case 15:
                return ((AddCreditCardActivity) ((CardPaymentScreen) obj)).saveButton.getValue();
            case 16:
                return ((AddCreditCardActivity) ((CardPaymentScreen) obj)).scanButton.getValue();
            case 17:
                return ((AddCreditCardActivity) ((CardPaymentScreen) obj)).errorView.getValue();
            case 18:
                return ((AddCreditCardActivity) ((CardPaymentScreen) obj)).brandIcon.getValue();
            case 19:
                return ((AddCreditCardActivity) ((CardPaymentScreen) obj)).progressBar.getValue();
            case 20:
                return ((AddCreditCardActivity) ((CardPaymentScreen) obj)).countryPicker.getValue();
            case 21:
                return ((AddCreditCardActivity) ((CardPaymentScreen) obj)).postalCodeField.getValue();
            case 22:
                return ((AddCreditCardActivity) ((CardPaymentScreen) obj)).backButton.getValue();
            case 23:
                return ((AddCreditCardActivity) ((CardPaymentScreen) obj)).titleView.getValue();
            case 24:
                return ((AddCreditCardActivity) ((CardPaymentScreen) obj)).secureNote.getValue();
            case 25:
                return ((AddCreditCardActivity) ((CardPaymentScreen) obj)).monthPicker.getValue();
            case 26:
                return ((AddCreditCardActivity) ((CardPaymentScreen) obj)).scanHint.getValue();
            case 27:
                return ((AddCreditCardActivity) ((CardPaymentScreen) obj)).nameHint.getValue();
            case 28:
                return ((AddCreditCardActivity) ((CardPaymentScreen) obj)).cancelButton.getValue();
            // Any index not listed above, such as 29 or -1, returns submitButton's value, so an
            // unlisted index yields a view instead of throwing.
            default:
                return ((AddCreditCardActivity) ((CardPaymentScreen) obj)).submitButton.getValue();
        }
    }

    @Override
    public final Function compose(Function function) {
        int i = this.index;
        // Delegates like andThen: the composed function first applies the given function, then
        // this instance's apply with the same index.
        return Function.super.compose(function);
    }
}
