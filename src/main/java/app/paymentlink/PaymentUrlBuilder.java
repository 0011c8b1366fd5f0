package app.paymentlink;

import android.net.Uri;

import app.map.ImageCache;
import app.payment2.PaymentMethod;
import app.payment3.EntityId;
import app.payment3.Money;

import sms.SmsRetrieverStarter;

/**
 * Builds the link a wallet app (GoPay, DANA) sends the passenger back to the app by once a top-up
 * is paid: the app's own scheme, with the wallet's id, the method and the amount (wire form) under
 * the names the main page reads a wallet link by (CheckoutLambdas 12 and 13), which reopens the
 * wallet on the payment.
 */
public final class PaymentUrlBuilder {

    public final SmsRetrieverStarter build(EntityId requestId, PaymentMethod method, Money amount) {
        Uri.Builder link = new Uri.Builder()
                .scheme(ImageCache.appContext.getPackageName())
                .authority("wallet-top-up")
                .appendQueryParameter("NAVIGATION_INFO_TYPE", "NAVIGATE_TO_WALLET_TYPE")
                .appendQueryParameter("NAVIGATE_TO_WALLET_ID_KEY", String.valueOf(requestId))
                .appendQueryParameter("NAVIGATE_TO_WALLET_API_PAYMENT_TYPE", method.name());
        if (amount != null) {
            link.appendQueryParameter("NAVIGATE_TO_WALLET_MONEY_AMOUNT", String.valueOf(amount.amount));
        }
        return new SmsRetrieverStarter(link.build().toString(), 0);
    }
}
