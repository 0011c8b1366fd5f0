package payment;

import app.map.ImageCache;

import com.lanviren.taxi.passenger.R;

/**
 * Names of the payment methods as the pickup screen's payment row lists them, read from the app's
 * string resources.
 */
public final class PaymentLabels {

    public String cash() {
        return ImageCache.appContext.getString(R.string.payment_labels_cash);
    }

    public String card() {
        return ImageCache.appContext.getString(R.string.payment_labels_card);
    }

    public String terminal() {
        return ImageCache.appContext.getString(R.string.payment_labels_terminal);
    }

    public String wallet() {
        return ImageCache.appContext.getString(R.string.payment_labels_wallet);
    }

    // The same names under the getters the payment list's rows read them by (PaymentMapper).

    public String getCash() {
        return cash();
    }

    public String getCreditCard() {
        return card();
    }

    public String getTerminal() {
        return terminal();
    }

    public String getWallet() {
        return wallet();
    }
}
