/*
 * Adapter that lets a message be rendered through the Formattable interface. It stores a message
 * together with an index. formatTo uses the index to cast the message to one concrete class and
 * calls that class's appendFields with StateProvider.DEFAULT_MODE. Indexes 0 to 28 each name one
 * class, and every other index falls through to OrderEvent. Callers such as
 * DriverSubscriptionPlanInfo.toString build it with their own index and hand it to Logger.render.
 * The index must match the runtime class of the message, or the cast throws ClassCastException.
 */
package app.messages;

import app.proto3.Message2;
import app.state2.StateProvider;
import app.text.format.Formattable;
import app.text.format.MessageBuilder;

public final class MessageSerializer implements Formattable {
    /**
     * The message to format; its runtime class must match the branch that index selects.
     */
    public final Message2 message;
    /**
     * Selects the switch branch in formatTo; for example, 1 selects DriverSubscriptionPlanInfo.
     */
    public final int index;

    public MessageSerializer(Message2 o, int i) {
        this.index = i;
        this.message = o;
    }

    @Override
    public void formatTo(MessageBuilder builder) {
        // Each branch returns right after appending, so every formatTo call makes exactly one
        // appendFields call.
        switch (this.index) {
            // Every branch passes DEFAULT_MODE as the policy, so whether the short {..} form
            // appears depends on that mode's isReady result.
            case 0:
                ((DriverSubscriptionInfo) this.message).appendFields(builder, StateProvider.DEFAULT_MODE);
                return;
            case 1:
                ((DriverSubscriptionPlanInfo) this.message).appendFields(builder, StateProvider.DEFAULT_MODE);
                return;
            case 2:
                ((DriverUnpaidReportMessage) this.message).appendFields(builder, StateProvider.DEFAULT_MODE);
                return;
            case 3:
                ((DriverWithEstimation) this.message).appendFields(builder, StateProvider.DEFAULT_MODE);
                return;
            case 4:
                ((EndViewOrderMessage) this.message).appendFields(builder, StateProvider.DEFAULT_MODE);
                return;
            case 5:
                ((EstimateTripRequest) this.message).appendFields(builder, StateProvider.DEFAULT_MODE);
                return;
            case 6:
                ((EstimateTripResponse) this.message).appendFields(builder, StateProvider.DEFAULT_MODE);
                return;
            case 7:
                ((Estimation) this.message).appendFields(builder, StateProvider.DEFAULT_MODE);
                return;
            case 8:
                ((EstimationTripRouteRequest) this.message).appendFields(builder, StateProvider.DEFAULT_MODE);
                return;
            case 9:
                ((EstimationTripRouteResponse) this.message).appendFields(builder, StateProvider.DEFAULT_MODE);
                return;
            case 10:
                ((ExtendedTariff) this.message).appendFields(builder, StateProvider.DEFAULT_MODE);
                return;
            case 11:
                ((FavoriteAddress) this.message).appendFields(builder, StateProvider.DEFAULT_MODE);
                return;
            case 12:
                ((FixedPriceFareDescription) this.message).appendFields(builder, StateProvider.DEFAULT_MODE);
                return;
            case 13:
                ((FixedPriceFaresListRequest) this.message).appendFields(builder, StateProvider.DEFAULT_MODE);
                return;
            case 14:
                ((FixedPriceFaresListResponse) this.message).appendFields(builder, StateProvider.DEFAULT_MODE);
                return;
            case 15:
                ((FixedPriceFaresResponse) this.message).appendFields(builder, StateProvider.DEFAULT_MODE);
                return;
            case 16:
                ((FoundDriver) this.message).appendFields(builder, StateProvider.DEFAULT_MODE);
                return;
            case 17:
                ((FoundDriversMessage) this.message).appendFields(builder, StateProvider.DEFAULT_MODE);
                return;
            case 18:
                ((FoundPassenger) this.message).appendFields(builder, StateProvider.DEFAULT_MODE);
                return;
            case 19:
                ((HeatmapRequest) this.message).appendFields(builder, StateProvider.DEFAULT_MODE);
                return;
            case 20:
                ((HeatmapResponse) this.message).appendFields(builder, StateProvider.DEFAULT_MODE);
                return;
            case 21:
                ((Image) this.message).appendFields(builder, StateProvider.DEFAULT_MODE);
                return;
            case 22:
                ((ImageContainer) this.message).appendFields(builder, StateProvider.DEFAULT_MODE);
                return;
            case 23:
                ((JoinReferralResponse) this.message).appendFields(builder, StateProvider.DEFAULT_MODE);
                return;
            case 24:
                ((LinkedOrder) this.message).appendFields(builder, StateProvider.DEFAULT_MODE);
                return;
            case 25:
                ((ObsoleteCompanyManagerUser) this.message).appendFields(builder, StateProvider.DEFAULT_MODE);
                return;
            case 26:
                ((OfferDriverMessage) this.message).appendFields(builder, StateProvider.DEFAULT_MODE);
                return;
            case 27:
                ((Order) this.message).appendFields(builder, StateProvider.DEFAULT_MODE);
                return;
            case 28:
                ((OrderChatMessage) this.message).appendFields(builder, StateProvider.DEFAULT_MODE);
                return;
            // The default branch takes any index outside 0 to 28, such as 29 or -1, and treats the
            // message as an OrderEvent.
            default:
                ((OrderEvent) this.message).appendFields(builder, StateProvider.DEFAULT_MODE);
        }
    }
}
