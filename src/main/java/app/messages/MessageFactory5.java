/*
 * Creates a new, empty message object of one of thirty fixed classes, chosen by the integer given
 * at construction. The choice is made again on each create call, so every call returns a fresh
 * instance and no objects are shared between calls.
 */
package app.messages;

import app.proto3.Message2;
import app.proto3.MessageCreator;

public final class MessageFactory5 implements MessageCreator {

    /**
     * The selector is fixed once, in the constructor, and decides which class create returns.
     */
    public final int messageType;

    public MessageFactory5(int messageType) {
        this.messageType = messageType;
    }

    @Override
    public Message2 create() {
        // For example, messageType 7 returns a new Order and 28 returns a new PaymentMethod2.
        switch (messageType) {
            case 0:
                return new Image();
            case 1:
                return new ImageContainer();
            case 2:
                return new JoinReferralRequest();
            case 3:
                return new JoinReferralResponse();
            case 4:
                return new LinkedOrder();
            case 5:
                return new ObsoleteCompanyManagerUser();
            case 6:
                return new OfferDriverMessage();
            case 7:
                return new Order();
            case 8:
                return new OrderChatMessage();
            case 9:
                return new OrderDetails();
            case 10:
                return new OrderEvent();
            case 11:
                return new OrderFeeMessage();
            case 12:
                return new OrderLog();
            case 13:
                return new OrderMetadataMessage();
            case 14:
                return new OrderPreparationData();
            case 15:
                return new OrderProposal();
            case 16:
                return new OrderRuntimeEventMessage();
            case 17:
                return new OrderSearchRequest();
            case 18:
                return new OrderSearchResponse();
            case 19:
                return new FoundOrder();
            case 20:
                return new Passenger();
            case 21:
                return new PassengerProfileExtra();
            case 22:
                return new PassengerProperties();
            case 23:
                return new PassengerRecentOrdersResponse();
            case 24:
                return new PassengerRecentPlaces();
            case 25:
                return new PassengerSession();
            case 26:
                return new PayGateAddCardInfo();
            case 27:
                return new PaymentGatewayInfo();
            case 28:
                return new PaymentMethod2();
            // Any value outside 0 to 28, negatives included, lands here and yields a
            // PaymentRequest, so create never fails whatever the selector.
            default:
                return new PaymentRequest();
        }
    }
}
