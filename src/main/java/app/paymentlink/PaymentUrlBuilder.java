package app.paymentlink;

import android.net.Uri;

import app.map.ImageCache;
import app.payment2.PaymentMethod;
import app.payment3.EntityId;
import app.payment3.Money;

import sms.SmsRetrieverStarter;

/**
 * Builds the link a wallet app (GoPay, DANA) sends the passenger back to the app by once a top-up
 * is paid: the app's own scheme, with the top-up's request id, method and amount (wire form).
 */
public final class PaymentUrlBuilder {

    public final SmsRetrieverStarter build(EntityId requestId, PaymentMethod method, Money amount) {
        Uri.Builder link = new Uri.Builder()
                .scheme(ImageCache.appContext.getPackageName())
                .authority("wallet-top-up")
                .appendQueryParameter("requestId", String.valueOf(requestId))
                .appendQueryParameter("method", method.name());
        if (amount != null) {
            link.appendQueryParameter("amount", String.valueOf(amount.amount))
                    .appendQueryParameter("currency", String.valueOf(amount.currency));
        }
        return new SmsRetrieverStarter(link.build().toString(), 0);
    }
}
