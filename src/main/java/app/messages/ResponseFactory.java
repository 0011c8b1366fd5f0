/*
 * Builds a fresh, empty message instance as a MessageCreator, choosing the class by a selector
 * fixed at construction. create maps each selector value from 0 to 28 to one message class and
 * returns a new object on every call, so no instance is shared. Every other value, negatives
 * included, yields an UpdateOrderAssigneeMessage.
 */
package app.messages;

import app.proto3.Message2;
import app.proto3.MessageCreator;

public final class ResponseFactory implements MessageCreator {
    /**
     * Set once in the constructor and read by create to pick the class; for example, 16 gives
     * TripEstimation and 28 gives CustomerDetails.
     */
    public final int type;

    @Override // app.protocol.MessageCreator
    public final Message2 create() {
        switch (this.type) {
            case 0:
                return new SendCreditResponse();
            case 1:
                return new SendOrderChatMessageRequest();
            case 2:
                return new SendOrderChatMessageResponse();
            case 3:
                return new SetDefaultCreditCardMessage();
            case 4:
                return new SpecialTripDiscount();
            case 5:
                return new SpecialTripPrice();
            case 6:
                return new StartPointRadarMessage();
            case 7:
                return new StatusChangeResponse();
            case 8:
                return new StripeAddCardInfo();
            case 9:
                return new SubscriptionPlanInfo();
            case 10:
                return new Supervisor();
            case 11:
                return new Tariff();
            case 12:
                return new TariffFare();
            case 13:
                return new TariffPeriodFare();
            case 14:
                return new Taximeter();
            case 15:
                return new TaximeterLeg();
            case 16:
                return new TripEstimation();
            case 17:
                return new TripFee();
            case 18:
                return new TripRouteVariantsRequest();
            case 19:
                return new TripRouteVariantsResponse();
            case 20:
                return new TripSummary();
            case 21:
                return new UpdateDispatcherMessage();
            case 22:
                return new UpdateDispatcherStatusMessage();
            case 23:
                return new UpdateDriverDriverMessage();
            case 24:
                return new UpdateDriverMessage();
            case 25:
                return new UpdateDriverStatusMessage();
            case 26:
                return new UpdateMyStatusMessage();
            case 27:
                return new UpdateOfferDriverMessage();
            case 28:
                return new CustomerDetails();
            // Covers every value outside 0 to 28, so create never returns null; for example, 29 or
            // -5 both build an UpdateOrderAssigneeMessage.
            default:
                return new UpdateOrderAssigneeMessage();
        }
    }

    public ResponseFactory(final int type) {
        this.type = type;
    }
}
