/*
 * Formats one of several message types as text by choosing the concrete class from an integer
 * index fixed at construction. formatTo casts the held message to the class that matches
 * messageType and calls its appendFields with the default state mode, writing into the given
 * builder. The caller must pair each index with a message of the matching class, because the cast
 * is not checked beforehand.
 */
package app.messages;

import app.state2.StateProvider;
import app.text.format.Formattable;
import app.text.format.MessageBuilder;
import log.config.LogMode;
import app.proto3.Message2;

public final class MessageDispatcher3 implements Formattable {
    
    /**
     * Selects the branch in formatTo; values 0 to 28 map to specific classes and every other value
     * falls to the default branch.
     */
    public final int messageType;
    /**
     * Message to format; its runtime class has to match the class the messageType branch casts to.
     */
    public final Message2 message;
    
    public MessageDispatcher3(Message2 message, int messageType) {
        this.messageType = messageType;
        this.message = message;
    }
    
    /**
     * For example, messageType 20 casts the message to Tariff and prints it through
     * Tariff.appendFields; a message whose class does not match the index makes the cast throw
     * ClassCastException.
     */
    @Override
    public final void formatTo(MessageBuilder sb) {
        LogMode mode;
        switch (this.messageType) {
            case 0:
                // Every appendFields branch uses the same default mode, so the output never
                // depends on any state a caller might hold.
                mode = StateProvider.DEFAULT_MODE;
                ((RegionInfo)this.message).appendFields(sb, mode);
                break;
            case 1:
                mode = StateProvider.DEFAULT_MODE;
                ((RegionInfoResponse)this.message).appendFields(sb, mode);
                break;
            case 2:
                mode = StateProvider.DEFAULT_MODE;
                ((CompanyServiceInfo)this.message).appendFields(sb, mode);
                break;
            case 3:
                mode = StateProvider.DEFAULT_MODE;
                ((RejectOfferMessage)this.message).appendFields(sb, mode);
                break;
            case 4:
                mode = StateProvider.DEFAULT_MODE;
                ((RequestProposalAssignmentMessage)this.message).appendFields(sb, mode);
                break;
            case 5:
                mode = StateProvider.DEFAULT_MODE;
                ((ResolutionImageEntry)this.message).appendFields(sb, mode);
                break;
            case 6:
                mode = StateProvider.DEFAULT_MODE;
                ((RoutePointsRequest)this.message).appendFields(sb, mode);
                break;
            case 7:
                mode = StateProvider.DEFAULT_MODE;
                ((RoutePointsResponse)this.message).appendFields(sb, mode);
                break;
            case 8:
                mode = StateProvider.DEFAULT_MODE;
                ((SearchDriversRequest)this.message).appendFields(sb, mode);
                break;
            case 9:
                mode = StateProvider.DEFAULT_MODE;
                ((SearchPassengerRequest)this.message).appendFields(sb, mode);
                break;
            case 10:
                mode = StateProvider.DEFAULT_MODE;
                ((SecondaryCustomerOrderDetails)this.message).appendFields(sb, mode);
                break;
            case 11:
                mode = StateProvider.DEFAULT_MODE;
                ((SecondaryOperatorOrderDetails)this.message).appendFields(sb, mode);
                break;
            case 12:
                mode = StateProvider.DEFAULT_MODE;
                ((SendCreditRequest)this.message).appendFields(sb, mode);
                break;
            case 13:
                // SendCreditResponse is formatted inline rather than through its own appendFields,
                // so no ready-state check runs and its single field is always printed.
                SendCreditResponse response = (SendCreditResponse)this.message;
                sb.writeText("SendCreditResponse{");
                SendCreditStatus status = response.sendCreditStatus;
                // Produces "SendCreditResponse{sendCreditStatus*=" followed by the status value
                // and a closing brace; a null status is passed to writeValue as it is.
                sb.buffer.append("sendCreditStatus*");
                sb.writeText("=");
                sb.writeValue(status);
                sb.writeText("}");
                break;
            case 14:
                mode = StateProvider.DEFAULT_MODE;
                ((SendOrderChatMessageResponse)this.message).appendFields(sb, mode);
                break;
            case 15:
                mode = StateProvider.DEFAULT_MODE;
                ((SetDefaultCreditCardMessage)this.message).appendFields(sb, mode);
                break;
            case 16:
                mode = StateProvider.DEFAULT_MODE;
                ((StatusChangeResponse)this.message).appendFields(sb, mode);
                break;
            case 17:
                mode = StateProvider.DEFAULT_MODE;
                ((StripeAddCardInfo)this.message).appendFields(sb, mode);
                break;
            case 18:
                mode = StateProvider.DEFAULT_MODE;
                ((SubscriptionPlanInfo)this.message).appendFields(sb, mode);
                break;
            case 19:
                mode = StateProvider.DEFAULT_MODE;
                ((Supervisor)this.message).appendFields(sb, mode);
                break;
            case 20:
                mode = StateProvider.DEFAULT_MODE;
                ((Tariff)this.message).appendFields(sb, mode);
                break;
            case 21:
                mode = StateProvider.DEFAULT_MODE;
                ((TariffFare)this.message).appendFields(sb, mode);
                break;
            case 22:
                mode = StateProvider.DEFAULT_MODE;
                ((TariffPeriodFare)this.message).appendFields(sb, mode);
                break;
            case 23:
                mode = StateProvider.DEFAULT_MODE;
                ((Taximeter)this.message).appendFields(sb, mode);
                break;
            case 24:
                mode = StateProvider.DEFAULT_MODE;
                ((TripEstimation)this.message).appendFields(sb, mode);
                break;
            case 25:
                mode = StateProvider.DEFAULT_MODE;
                ((TripRouteVariantsRequest)this.message).appendFields(sb, mode);
                break;
            case 26:
                mode = StateProvider.DEFAULT_MODE;
                ((TripRouteVariantsResponse)this.message).appendFields(sb, mode);
                break;
            case 27:
                mode = StateProvider.DEFAULT_MODE;
                ((TripSummary)this.message).appendFields(sb, mode);
                break;
            case 28:
                mode = StateProvider.DEFAULT_MODE;
                ((UpdateDispatcherMessage)this.message).appendFields(sb, mode);
                break;
            // The default branch catches every index not listed above, including negative or
            // out-of-range values, and treats the message as UpdateDispatcherStatusMessage.
            default:
                mode = StateProvider.DEFAULT_MODE;
                ((UpdateDispatcherStatusMessage)this.message).appendFields(sb, mode);
                break;
        }
    }
}
