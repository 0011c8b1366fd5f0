/*
 * Builds an empty message object of a kind chosen by a small integer that is fixed at
 * construction. createMessage switches on that integer and returns a new instance on each call, so
 * every caller gets its own object.
 */
package app.messages;

import app.proto3.Message2;
import app.proto3.MessageCreator;

public final class MessageFactory2 implements MessageCreator {

    /**
     * Set once in the constructor; each value from 0 to 28 selects a class in createMessage.
     */
    public final int messageType;

    public MessageFactory2(int type) {
        messageType = type;
    }

    @Override
    public final Message2 createMessage() {
        // The cases appear out of order, but each value from 0 to 28 has exactly one; for example,
        // 12 gives DriverInfo and 0 gives UpdateOrderDispatchMessage.
        switch (messageType) {
            case 4 : return new UpdateOrderPassengerMessage();
            case 6: return new UpdateOrderPassengerResponse();
            case 22: return new WalletCreateRequest();
            case 24: return new WalletTransactionInfo();
            case 0: return new UpdateOrderDispatchMessage();
            case 13: return new UpdateProposalDispatchMessage();
            case 27: return new WalletTripAvailabilityRequest();
            case 11: return new UpdatePointRadarDriverMessage();
            case 7: return new UpdateOrderStatusMessage();
            case 25: return new WalletTransactionsRequestOld();
            case 28: return new WalletTripAvailabilityResponse();
            case 20: return new ViewRadarMessage();
            case 18: return new VehicleLogoRequest();
            case 14: return new UpdateWallet();
            case 26: return new WalletTripAvailabilityParam();
            case 1: return new UpdateOrderDispatchRequest();
            case 16: return new UpdateWalletTransactionsOld();
            case 9: return new UpdateOrderStatusResponse();
            case 12: return new DriverInfo();
            case 8: return new UpdateOrderStatusRequest();
            case 5: return new UpdateOrderPassengerRequest();
            case 19: return new VehicleLogoResponse();
            case 15: return new UpdateWalletTransactions();
            case 2: return new UpdateOrderDispatchResponse();
            case 3: return new UpdateOrderDriverMessage();
            case 21: return new WalletCouponTopUpRequest();
            case 10: return new UpdatePaymentMessage();
            case 23: return new WalletOperationResponse();
            case 17: return new VehicleLogo();
        }
        // Any value outside 0 to 28, such as -1 or 29, falls through to a new
        // WalletTripAvailabilityResult instead of failing.
        return new WalletTripAvailabilityResult();
    }
}
