/*
 * Builds an empty message object from a numeric type code, for callers that hold a MessageCreator
 * and need a new Message2 to fill in. Each factory instance is fixed to one code when it is
 * constructed. Every create() call then returns a new object of the class that code selects.
 */
package app.payment2;

import app.proto3.Message2;
import app.proto3.MessageCreator;

public final class MessageFactory2 implements MessageCreator {
    /**
     * Selector that create() reads. Codes 0 to 28 each pick one class, and any other value goes to
     * the default branch.
     */
    public final int type;

    public MessageFactory2(int type) {
        this.type = type;
    }

    /**
     * Returns a new instance on every call. Nothing is cached or shared between calls.
     */
    @Override // app.message.MessageCreator
    public final Message2 create() {
        switch (this.type) {
            case 0:
                return new ApiAddPaymentAccountInfo();
            case 1:
                return new ApiAddPaymentAccountInfoRequest();
            case 2:
                return new ApiAddPaymentAccountInfoResponse();
            case 3:
                return new ApiAddPaymentAccountRequest();
            case 4:
                return new ApiAddPaymentAccountResponse();
            case 5:
                return new ApplePayAccount();
            case 6:
                return new ApplePayPaymentOrder();
            case 7:
                return new ApplePayTokenData();
            case 8:
                return new CancelAddPaymentAccountRequest();
            case 9:
                return new CardAccount();
            case 10:
                return new CardPaymentOrderMessage();
            case 11:
                return new CardTopUpRequest();
            case 12:
                return new CurrencyPaymentGatewaysEntry();
            case 13:
                return new DeletePaymentAccountMessage();
            case 14:
                return new DeletePaymentAccountResponse();
            case 15:
                return new DisposeObjectRequest();
            case 16:
                return new EstimateTripOperatorRequest();
            case 17:
                return new EstimateTripOperatorResponse();
            case 18:
                return new ApiFee();
            case 19:
                return new ApiFeeValue();
            case 20:
                return new ApiGeoAddress();
            case 21:
                {
                    // This is the only branch that sets a field after construction: for code 21
                    // the ApiGeoLocation is returned with accuracy already set to 0.0f.
                    ApiGeoLocation apiGeoLocation = new ApiGeoLocation();
                    apiGeoLocation.accuracy = 0.0f;
                    return apiGeoLocation;
                }
            case 22:
                return new GeoPoint();
            case 23:
                return new GeoRoute();
            case 24:
                return new GeoRouteLeg();
            case 25:
                return new GeoSpan();
            case 26:
                return new GeoSquare();
            case 27:
                return new GeoWaypoint();
            case 28:
                return new GoPayAccount();
            // Handles code 29 and every value outside 0 to 28, including negative ones. An
            // unexpected type therefore still yields a GoPayPaymentOrder, not an exception.
            default:
                return new GoPayPaymentOrder();
        }
    }
}
