/*
 * Creates a fresh, empty message instance from a small integer type index fixed at construction.
 * The index is local to this factory and unrelated to the ids the classes return from getId: index
 * 2 builds a Conflict, whose getId is 179. Indexes 0 to 28 each map to one class, and every other
 * value, including negatives, falls to the default branch.
 */
package app.payment3;

import app.proto3.Message2;
import app.proto3.MessageCreator;

public final class MessageFactory2 implements MessageCreator {

    /**
     * Chosen once in the constructor, so each create() call returns a new object of the same
     * class.
     */
    public final int type;

    public MessageFactory2(int type) {
        this.type = type;
    }

    /**
     * No instance is reused or cached; the switch runs and allocates on every call.
     */
    @Override
    public final Message2 create() {
        switch (type) {
            case 0:
                return new CheckAccountIdentityRequest();
            case 1:
                return new CheckAccountIdentityResponse();
            case 2:
                return new Conflict();
            case 3:
                return new ClientAddAppFeedbackRequest();
            case 4:
                return new ClientAddAppFeedbackResponse();
            case 5:
                return new AnalyticEventMessage();
            case 6:
                return new AppFeedbackConfigMessage();
            case 7:
                return new Company();
            case 8:
                return new CreditCard();
            case 9:
                return new CreditCardError();
            case 10:
                return new CreditCardInfo();
            case 11:
                return new DanaWalletAccountRequestData();
            case 12:
                return new DanaWalletAccountResponse();
            case 13:
                return new DanaWalletPaymentRequest();
            case 14:
                return new DanaWalletPaymentResponse();
            case 15:
                return new DeleteCardResponse();
            case 16:
                return new DeleteProfileRequest();
            case 17:
                return new DeleteProfileResponse();
            case 18:
                return new DirectionsRequest();
            case 19:
                return new DirectionsResponse();
            case 20:
                return new DistanceMatrixRequest();
            case 21:
                return new DistanceMatrixResponse();
            case 22:
                return new DomainSettingsRequest();
            case 23:
                return new DomainSettingsResponse();
            case 24:
                return new Envelope();
            case 25:
                return new ExternalAnalyticDeviceInfo();
            case 26:
                return new FawryAccountRequestData();
            case 27:
                return new FawryAccountResponseData();
            case 28:
                return new FawryPaymentRequestData();
            // Any index outside 0 to 28, such as 29 or -1, yields a FawryPaymentResponseData.
            default:
                return new FawryPaymentResponseData();
        }
    }
}
