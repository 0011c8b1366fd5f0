package texts;

import app.map.ImageCache;

import com.lanviren.taxi.passenger.R;

/**
 * Texts of the dialog shown while a payment continues in a wallet app, read from the app's string
 * resources.
 */
public final class PaymentStrings {

    /** The dialog's title, naming the wallet app the payment continues in. */
    public String selectTitle(String method) {
        return ImageCache.appContext.getString(R.string.payment_strings_select_title, method);
    }

    public String selectDescription() {
        return ImageCache.appContext.getString(R.string.payment_strings_select_description);
    }

    /** The notice shown once a payment in a wallet app went through. */
    public String paymentSucceeded() {
        return ImageCache.appContext.getString(R.string.payment_strings_payment_succeeded);
    }

    /** The notice shown when a payment in a wallet app failed. */
    public String paymentFailed() {
        return ImageCache.appContext.getString(R.string.payment_strings_payment_failed);
    }
}
