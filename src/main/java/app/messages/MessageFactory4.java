/*
 * Creates a fresh, empty message instance chosen by an index fixed at construction. create maps
 * indices 0 to 28 to one message class each; every other index, including negatives, falls through
 * to SendCreditRequest. A given factory therefore produces the same message class on every call,
 * and each call returns a new object.
 */
package app.messages;

import app.proto3.Message2;
import app.proto3.MessageCreator;

public final class MessageFactory4 implements MessageCreator {
    /**
     * Index selecting the message class; for example 17 yields RegionInfoResponse, while 29 or -1
     * yields SendCreditRequest.
     */
    public final int type;

    public MessageFactory4(int x) {
        type = x;
    }
    @Override
    public final Message2 create() {
        switch (type) {
            case 0: return new PayuAddCardInfo();
            case 1: return new PickedCallMessage();
            case 2: return new PolygonStat();
            case 3: return new PrepareOrderCustomerRequest();
            case 4: return new PrepareOrderCustomerResponse();
            case 5: return new PrepareOrderOperatorRequest();
            case 6: return new PrepareOrderOperatorResponse();
            case 7: return new PrepareOrderUpdateOperatorRequest();
            case 8: return new PrimaryCustomerOrderDetails();
            case 9: return new PrimaryOperatorOrderDetails();
            case 10: return new RateRequest();
            case 11: return new Rating();
            case 12: return new ReachWaypointMessage();
            case 13: return new RecentOrdersRequest();
            case 14: return new RecentPlace();
            case 15: return new RegionInfo();
            case 16: return new RegionInfoRequest();
            case 17: return new RegionInfoResponse();
            case 18: return new CompanyServiceInfo();
            case 19: return new RejectOfferMessage();
            case 20: return new RemoveRecentOrderRequest();
            case 21: return new RequestProposalAssignmentMessage();
            case 22: return new ResolutionImageEntry();
            case 23: return new RoutePointsRequest();
            case 24: return new RoutePointsResponse();
            case 25: return new SearchDriversRequest();
            case 26: return new SearchPassengerRequest();
            case 27: return new SecondaryCustomerOrderDetails();
            case 28: return new SecondaryOperatorOrderDetails();
            // The default branch serves index 29 and also catches every out-of-range index.
            default: return new SendCreditRequest();
        }
    }
}
