package app.dispatch;

import io.reactivex.rxjava3.functions.Function;

import java.util.Optional;

/**
 * One step of a payment or address pipeline, chosen by {@link #kind}; the four values it was made
 * with are what that step reads.
 */
public final class WalletFetchMapper implements Function {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public WalletFetchMapper(int kind) {
        this(null, null, null, null, kind);
    }

    public WalletFetchMapper(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final Object apply(Object obj) {
        switch (kind) {
            case 2: {
                // A wallet top-up by card: the card's account, the amount and the CVV (encrypted
                // with the gateway's key, when one was asked for) go out as the top-up request.
                app.helper.PaymentContext payments = (app.helper.PaymentContext) first;
                app.payment.card.CardItem card = (app.payment.card.CardItem) third;
                app.payment2.WalletTopUpRequest request = new app.payment2.WalletTopUpRequest((app.payment3.EntityId) second,
                        ((app.payment.card.CardData) card.data).accountExternalId,
                        app.util5.AppHelpers.convertFromWire((app.payment3.Money) fourth));
                app.payment3.CardPaymentRequest details = new app.payment3.CardPaymentRequest();
                details.cvv = (String) ((Optional) obj).orElse(null);
                return publish(payments, request, details);
            }
            case 3: {
                // A wallet top-up by MTN or M-Pesa: the passenger's account on the gateway and the
                // amount go out as the top-up request; the answer becomes the payment's details
                // through the channel's factory (LambdaDispatcher kind 3).
                app.helper.PaymentContext payments = (app.helper.PaymentContext) first;
                app.payment2.PaymentChannel channel = (app.payment2.PaymentChannel) second;
                app.core.io.Entity account = (app.core.io.Entity) obj;
                app.payment2.WalletTopUpRequest request = new app.payment2.WalletTopUpRequest((app.payment3.EntityId) third,
                        ((app.payment.card.CardData) account.data).accountExternalId,
                        app.util5.AppHelpers.convertFromWire((app.payment3.Money) fourth));
                app.proto3.Message2 details = channel == app.payment2.PaymentChannel.BY_MPESA
                        ? new app.payment3.MpesaPaymentRequestData() : new app.payment3.MtnPaymentRequestData();
                app.dispatch5.PaymentComponents components = ((app.location.ItemStreamBinder) payments.source).hub;
                return ((io.reactivex.rxjava3.core.Single) publish(payments, request, details))
                        .map(new app.dispatch4.LambdaDispatcher(3, components, channel));
            }
            case 1:
                // The profile's account save: the screen's email and phone sent again for the
                // account the screen was opened with, once the stored account was found.
                return ((app.helper.AppServices) first).saveAccount((app.payment3.EntityId) second,
                        app.payment2.PaymentAccountDataType.EMAIL, third,
                        app.payment2.PaymentAccountDataType.PHONE_NUMBER, fourth);
            case 15:
                // The resolved address of the order's point; with no point the caller passes an
                // empty Optional instead.
                return Optional.of(obj);
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }

    /** Sends the top-up request with its details as request data, through the payment bus; an error Single when they can't be written. */
    private static Object publish(app.helper.PaymentContext payments, app.payment2.WalletTopUpRequest request, app.proto3.Message2 details) {
        try {
            request.requestData = app.proto3.MessageBytes.serialize(details);
        } catch (java.io.IOException e) {
            return io.reactivex.rxjava3.core.Single.error(e);
        }
        app.dispatch5.PaymentComponents components = ((app.location.ItemStreamBinder) payments.source).hub;
        return components.eventBus.publisher.publish(request);
    }
}
