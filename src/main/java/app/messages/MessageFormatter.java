/*
 * Renders a message as debug text by switching on an integer type fixed at construction. Each case
 * casts the message to one concrete class. Most cases hand off to that class's appendFields with
 * StateProvider.DEFAULT_MODE, while four single-field messages are printed inline as
 * Name{field*=value}. Both fields are final, so one instance always formats the same way. The type
 * must agree with the message's runtime class or the cast fails.
 */
package app.messages;

import app.proto3.Message2;
import app.state2.StateProvider;
import app.text.format.Formattable;
import app.text.format.MessageBuilder;
import log.config.LogMode;

public final class MessageFormatter implements Formattable {
    /**
     * Selects the case in formatTo. Values 0 to 28 are listed explicitly, and any other value,
     * negative ones included, falls to the default case.
     */
    public final int type;
    /**
     * Must be an instance of the class that type selects; nothing checks this before the cast.
     */
    public final Message2 message;

    /**
     * Stores both values as given and checks neither, so a mismatch only shows up when formatTo
     * runs.
     */
    public MessageFormatter(Message2 message, int type) {
        this.type = type;
        this.message = message;
    }

@Override
public void formatTo(MessageBuilder b) {
    switch (type) {
        case 0: {
            // Each delegating case reads the shared default mode and passes it as the state
            // argument of appendFields.
            final LogMode mode = StateProvider.DEFAULT_MODE;
            ((UpdateDriverDriverMessage) message).appendFields(b, mode);
            return;
        }
        case 1: {
            final LogMode mode = StateProvider.DEFAULT_MODE;
            ((UpdateDriverMessage) message).appendFields(b, mode);
            return;
        }
        case 2: {
            final LogMode mode = StateProvider.DEFAULT_MODE;
            ((UpdateDriverStatusMessage) message).appendFields(b, mode);
            return;
        }
        case 3: {
            // Inline form: the label goes straight into b.buffer, then "=" and the value go
            // through writeText and writeValue. There is no ready check and no TextFieldPrinter.
            UpdateMyStatusMessage update = (UpdateMyStatusMessage) message;
            b.writeText("UpdateMyStatusMessage{");
            DispatcherStatus status = update.status;
            b.buffer.append("status*");
            b.writeText("=");
            b.writeValue(status);
            b.writeText("}");
            return;
        }
        case 4: {
            final LogMode mode = StateProvider.DEFAULT_MODE;
            ((UpdateOfferDriverMessage) message).appendFields(b, mode);
            return;
        }
        case 5: {
            final LogMode mode = StateProvider.DEFAULT_MODE;
            ((CustomerDetails) message).appendFields(b, mode);
            return;
        }
        case 6: {
            final LogMode mode = StateProvider.DEFAULT_MODE;
            ((UpdateOrderAssigneeMessage) message).appendFields(b, mode);
            return;
        }
        case 7: {
            final LogMode mode = StateProvider.DEFAULT_MODE;
            ((UpdateOrderDispatchMessage) message).appendFields(b, mode);
            return;
        }
        case 8: {
            final LogMode mode = StateProvider.DEFAULT_MODE;
            ((UpdateOrderDispatchRequest) message).appendFields(b, mode);
            return;
        }
        case 9: {
            final LogMode mode = StateProvider.DEFAULT_MODE;
            ((UpdateOrderDispatchResponse) message).appendFields(b, mode);
            return;
        }
        case 10: {
            final LogMode mode = StateProvider.DEFAULT_MODE;
            ((UpdateOrderDriverMessage) message).appendFields(b, mode);
            return;
        }
        case 11: {
            final LogMode mode = StateProvider.DEFAULT_MODE;
            ((UpdateOrderPassengerMessage) message).appendFields(b, mode);
            return;
        }
        case 12: {
            // Same inline pattern for the boxed success flag; a null value is passed to writeValue
            // as is.
            UpdateOrderPassengerResponse response = (UpdateOrderPassengerResponse) message;
            b.writeText("UpdateOrderPassengerResponse{");
            Boolean success = response.success;
            b.buffer.append("success*");
            b.writeText("=");
            b.writeValue(success);
            b.writeText("}");
            return;
        }
        case 13: {
            final LogMode mode = StateProvider.DEFAULT_MODE;
            ((UpdateOrderStatusMessage) message).appendFields(b, mode);
            return;
        }
        case 14: {
            final LogMode mode = StateProvider.DEFAULT_MODE;
            ((UpdateOrderStatusResponse) message).appendFields(b, mode);
            return;
        }
        case 15: {
            final LogMode mode = StateProvider.DEFAULT_MODE;
            ((UpdatePaymentMessage) message).appendFields(b, mode);
            return;
        }
        case 16: {
            final LogMode mode = StateProvider.DEFAULT_MODE;
            ((UpdatePointRadarDriverMessage) message).appendFields(b, mode);
            return;
        }
        case 17: {
            final LogMode mode = StateProvider.DEFAULT_MODE;
            ((DriverInfo) message).appendFields(b, mode);
            return;
        }
        case 18: {
            final LogMode mode = StateProvider.DEFAULT_MODE;
            ((UpdateProposalDispatchMessage) message).appendFields(b, mode);
            return;
        }
        case 19: {
            final LogMode mode = StateProvider.DEFAULT_MODE;
            ((UpdateWallet) message).appendFields(b, mode);
            return;
        }
        case 20: {
            final LogMode mode = StateProvider.DEFAULT_MODE;
            ((UpdateWalletTransactions) message).appendFields(b, mode);
            return;
        }
        case 21: {
            final LogMode mode = StateProvider.DEFAULT_MODE;
            ((UpdateWalletTransactionsOld) message).appendFields(b, mode);
            return;
        }
        case 22: {
            final LogMode mode = StateProvider.DEFAULT_MODE;
            ((VehicleLogo) message).appendFields(b,mode);
            return;
        }
        case 23: {
            final LogMode mode = StateProvider.DEFAULT_MODE;
            ((VehicleLogoResponse) message).appendFields(b,mode);
            return;
        }
        case 24: {
            // Inline again, for the boxed enable flag.
            ViewRadarMessage radar = (ViewRadarMessage) message;
            b.writeText("ViewRadarMessage{");
            Boolean enable = radar.enable;
            b.buffer.append("enable*");
            b.writeText("=");
            b.writeValue(enable);
            b.writeText("}");
            return;
        }
        case 25: {
            final LogMode mode = StateProvider.DEFAULT_MODE;
            ((WalletOperationResponse) message).appendFields(b, mode);
            return;
        }
        case 26: {
            final LogMode mode = StateProvider.DEFAULT_MODE;
            ((WalletTransactionInfo) message).appendFields(b, mode);
            return;
        }
        case 27: {
            // Inline for the boxed generation value. Its label carries the * that the other
            // messages here use for required fields.
            WalletTransactionsRequestOld request = (WalletTransactionsRequestOld) message;
            b.writeText("WalletTransactionsRequestOld{");
            Long generation = request.generation;
            b.buffer.append("generation*");
            b.writeText("=");
            b.writeValue(generation);
            b.writeText("}");
            return;
        }
        case 28: {
            final LogMode mode = StateProvider.DEFAULT_MODE;
            ((WalletTripAvailabilityResponse) message).appendFields(b, mode);
            return;
        }
        // Catches every type not listed above, so an out-of-range type is treated as a
        // WalletTripAvailabilityResult rather than rejected.
        default: {
            final LogMode mode = StateProvider.DEFAULT_MODE;
            ((WalletTripAvailabilityResult) message).appendFields(b, mode);
            return;
        }
    }
}
}
