/*
 * Builds a fresh, empty message instance as a MessageCreator, choosing the class by a selector
 * fixed at construction. create maps each selector value from 0 to 28 to one message class and
 * builds a new object on every call, so callers never share an instance. Any other value,
 * negatives included, yields a DriverProfileExtra.
 */
package app.messages;

import app.proto3.Message2;
import app.proto3.MessageCreator;

public final class RequestFactory implements MessageCreator {
    /**
     * Set once in the constructor and read by create to pick the class; for example, 7 gives
     * CreateOrderCustomerRequest and 0 gives ConfirmOrderCustomerResponse.
     */
    public final int type;

    @Override // app.protocol.MessageCreator
    public final Message2 create() {
        switch (this.type) {
            case 0:
                return new ConfirmOrderCustomerResponse();
            case 1:
                return new ConfirmOrderOperatorRequest();
            case 2:
                return new ConfirmOrderOperatorResponse();
            case 3:
                return new ConfirmOrderUpdateOperatorRequest();
            case 4:
                return new ConfirmOrderUpdateOperatorResponse();
            case 5:
                return new CorporateAccountPaymentMethod();
            case 6:
                return new CouponTemplate();
            case 7:
                return new CreateOrderCustomerRequest();
            case 8:
                return new CreateOrderCustomerResponse();
            case 9:
                return new CreateOrderDispatchRequestNew();
            case 10:
                return new CreateOrderOperatorResponse();
            case 11:
                return new CreateOrderPassengerRequest();
            case 12:
                return new CustomIntegration();
            case 13:
                return new CustomerInfoSignedQueryRequest();
            case 14:
                return new CustomerInfoSignedQueryResponse();
            case 15:
                return new Dealer();
            case 16:
                return new DeleteCardMessage();
            case 17:
                return new Dispatcher();
            case 18:
                return new DispatcherActionHandled();
            case 19:
                return new DispatcherProfileExtra();
            case 20:
                return new DispatcherProperties();
            case 21:
                return new DispatcherSession();
            case 22:
                return new Driver();
            case 23:
                return new DriverConfirmSummaryMessage();
            case 24:
                return new DriverLadder();
            case 25:
                return new DriverLadderLevel();
            case 26:
                return new DriverLookupRequest();
            case 27:
                return new DriverLookupResponse();
            case 28:
                return new DriverInfo2();
            // The default covers every value outside 0 to 28, so create never returns null; for
            // example, both 29 and -1 build a DriverProfileExtra.
            default:
                return new DriverProfileExtra();
        }
    }

    public RequestFactory(final int type) {
        this.type = type;
    }
}
