package adapter;

import app.payment2.ApiAddPaymentAccountInfo;
import app.payment2.ApiAddPaymentAccountInfoResponse;
import app.payment2.ApiAddPaymentAccountRequest;
import app.payment2.ApiAddPaymentAccountResponse;
import app.payment2.ApiFee;
import app.payment2.ApiFeeValue;
import app.payment2.ApiGeoAddress;
import app.payment2.ApiGeoLocation;
import app.payment2.ApplePayAccount;
import app.payment2.ApplePayPaymentOrder;
import app.payment2.ApplePayTokenData;
import app.payment2.CardAccount;
import app.payment2.CardPaymentOrderMessage;
import app.payment2.CardTopUpRequest;
import app.payment2.DisposeObjectRequest;
import app.payment2.EstimateTripOperatorRequest;
import app.payment2.EstimateTripOperatorResponse;
import app.payment2.GeoPoint;
import app.payment2.GeoRoute;
import app.payment2.GeoRouteLeg;
import app.payment2.GeoSpan;
import app.payment2.GeoSquare;
import app.payment2.GeoWaypoint;
import app.payment2.GoPayAccount;
import app.payment2.GoPayPaymentOrder;
import app.payment2.Money;
import app.proto3.Message2;
import app.state2.StateProvider;
import app.text.format.Formattable;
import app.text.format.MessageBuilder;

/**
 * Formattable that prints a payment message of the first index range by kind, so that toString
 * can render lazily. Each kind stands for a fixed class; a target of another class throws
 * ClassCastException when formatting runs, not when the adapter is built.
 */
public final class ToStringAdapter implements Formattable {

    private static final Class<?>[] KINDS = {
            null, null,
            ApiAddPaymentAccountInfo.class, ApiAddPaymentAccountInfoResponse.class,
            ApiAddPaymentAccountRequest.class, ApiAddPaymentAccountResponse.class,
            ApplePayAccount.class, ApplePayPaymentOrder.class, ApplePayTokenData.class,
            CardAccount.class, CardPaymentOrderMessage.class, CardTopUpRequest.class,
            null, null,
            DisposeObjectRequest.class, EstimateTripOperatorRequest.class,
            EstimateTripOperatorResponse.class, ApiFee.class, ApiFeeValue.class,
            ApiGeoAddress.class, ApiGeoLocation.class, GeoPoint.class, GeoRoute.class,
            GeoRouteLeg.class, GeoSpan.class, GeoSquare.class, GeoWaypoint.class,
            GoPayAccount.class, GoPayPaymentOrder.class, Money.class,
    };

    public final int kind;
    public final Object target;

    public ToStringAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void formatTo(MessageBuilder builder) {
        Class<?> type = kind >= 0 && kind < KINDS.length ? KINDS[kind] : null;
        // A kind with no fixed class prints the target as whatever message it is.
        Message2 message = (Message2) (type != null ? type.cast(target) : target);
        message.appendTo(builder, StateProvider.DEFAULT_MODE);
    }
}
