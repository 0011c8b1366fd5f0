/*
 * Adapts a Message2 to Formattable so it can be handed to Logger.format, as
 * ConfirmOrderUpdateOperatorResponse.toString does with index 0. The int chosen at construction
 * decides which concrete class formatTo casts the stored message to. That class's own appendTo
 * then writes the text with StateProvider.DEFAULT_MODE. Nothing checks the pairing when the object
 * is built, so a message given the wrong index fails with ClassCastException only once it is
 * formatted.
 */
package app.messages;

import app.state2.StateProvider;
import app.text.format.Formattable;
import app.text.format.MessageBuilder;
import log.config.LogMode;
import app.proto3.Message2;

public final class MessageDispatcher implements Formattable {
    /**
     * Picks the cast in formatTo: each of 0 to 28 names one class, and every other value, negative
     * or above 28, falls to DriverStatistics.
     */
    public final int type;
    /**
     * Kept as the base interface and narrowed only inside formatTo.
     */
    public final Message2 message;

    /**
     * Neither argument is checked: a ConfirmOrderUpdateOperatorResponse paired with 0 formats,
     * while the same object paired with 1 fails on the CorporateAccountPaymentMethod cast.
     */
    public MessageDispatcher(Message2 message, int type) {
        this.type = type;
        this.message = message;
    }

    /**
     * Writes nothing itself; all text comes from the chosen message's appendTo.
     */
    @Override
    public void formatTo(MessageBuilder out) {
        // Every branch passes the same DEFAULT_MODE and returns right after appending, so the
        // cases differ only in the cast. A new message class needs its own number here and the
        // same number where its dispatcher is created.
        switch (this.type) {
            // Matches the index passed by ConfirmOrderUpdateOperatorResponse.toString.
            case 0:
                // DEFAULT_MODE is read from StateProvider on each call, not stored in the
                // dispatcher.
                LogMode mode = StateProvider.DEFAULT_MODE;
                ((ConfirmOrderUpdateOperatorResponse) this.message).appendTo(out, mode);
                return;
            case 1:
                LogMode mode2 = StateProvider.DEFAULT_MODE;
                ((CorporateAccountPaymentMethod) this.message).appendTo(out, mode2);
                return;
            case 2:
                LogMode mode3 = StateProvider.DEFAULT_MODE;
                ((CouponTemplate) this.message).appendTo(out, mode3);
                return;
            case 3:
                LogMode mode4 = StateProvider.DEFAULT_MODE;
                ((CreateOrderCustomerRequest) this.message).appendTo(out, mode4);
                return;
            case 4:
                LogMode mode5 = StateProvider.DEFAULT_MODE;
                ((CreateOrderCustomerResponse) this.message).appendTo(out, mode5);
                return;
            case 5:
                LogMode mode6 = StateProvider.DEFAULT_MODE;
                ((CreateOrderDispatchRequestNew) this.message).appendTo(out, mode6);
                return;
            case 6:
                LogMode mode7 = StateProvider.DEFAULT_MODE;
                ((CreateOrderOperatorResponse) this.message).appendTo(out, mode7);
                return;
            case 7:
                LogMode mode8 = StateProvider.DEFAULT_MODE;
                ((CreateOrderPassengerRequest) this.message).appendTo(out, mode8);
                return;
            case 8:
                LogMode mode9 = StateProvider.DEFAULT_MODE;
                ((CustomerInfoSignedQueryResponse) this.message).appendTo(out, mode9);
                return;
            case 9:
                LogMode mode10 = StateProvider.DEFAULT_MODE;
                ((Dealer) this.message).appendTo(out, mode10);
                return;
            case 10:
                LogMode mode11 = StateProvider.DEFAULT_MODE;
                ((DeleteCardMessage) this.message).appendTo(out, mode11);
                return;
            case 11:
                LogMode mode12 = StateProvider.DEFAULT_MODE;
                ((Dispatcher) this.message).appendTo(out, mode12);
                return;
            case 12:
                LogMode mode13 = StateProvider.DEFAULT_MODE;
                ((DispatcherActionHandled) this.message).appendTo(out, mode13);
                return;
            case 13:
                LogMode mode14 = StateProvider.DEFAULT_MODE;
                ((DispatcherProfileExtra) this.message).appendTo(out, mode14);
                return;
            case 14:
                LogMode mode15 = StateProvider.DEFAULT_MODE;
                ((DispatcherProperties) this.message).appendTo(out, mode15);
                return;
            case 15:
                LogMode mode16 = StateProvider.DEFAULT_MODE;
                ((DispatcherSession) this.message).appendTo(out, mode16);
                return;
            case 16:
                LogMode mode17 = StateProvider.DEFAULT_MODE;
                ((Driver) this.message).appendTo(out, mode17);
                return;
            case 17:
                LogMode mode18 = StateProvider.DEFAULT_MODE;
                ((DriverConfirmSummaryMessage) this.message).appendTo(out, mode18);
                return;
            case 18:
                LogMode mode19 = StateProvider.DEFAULT_MODE;
                ((DriverLadder) this.message).appendTo(out, mode19);
                return;
            case 19:
                LogMode mode20 = StateProvider.DEFAULT_MODE;
                ((DriverLadderLevel) this.message).appendTo(out, mode20);
                return;
            case 20:
                LogMode mode21 = StateProvider.DEFAULT_MODE;
                ((DriverLookupRequest) this.message).appendTo(out, mode21);
                return;
            case 21:
                LogMode mode22 = StateProvider.DEFAULT_MODE;
                ((DriverLookupResponse) this.message).appendTo(out, mode22);
                return;
            case 22:
                LogMode mode23 = StateProvider.DEFAULT_MODE;
                ((DriverInfo2) this.message).appendTo(out, mode23);
                return;
            case 23:
                LogMode mode24 = StateProvider.DEFAULT_MODE;
                ((DriverProfileExtra) this.message).appendTo(out, mode24);
                return;
            case 24:
                LogMode mode25 = StateProvider.DEFAULT_MODE;
                ((DriverProperties) this.message).appendTo(out, mode25);
                return;
            case 25:
                LogMode mode26 = StateProvider.DEFAULT_MODE;
                ((DriverRecentOrdersResponse) this.message).appendTo(out, mode26);
                return;
            case 26:
                LogMode mode27 = StateProvider.DEFAULT_MODE;
                ((DriverSession) this.message).appendTo(out, mode27);
                return;
            case 27:
                LogMode mode28 = StateProvider.DEFAULT_MODE;
                ((DriverShiftMessage) this.message).appendTo(out, mode28);
                return;
            case 28:
                LogMode mode29 = StateProvider.DEFAULT_MODE;
                ((DriverStatisticsAggregation) this.message).appendTo(out, mode29);
                return;
            // This is a catch-all rather than a case for 29, so an out-of-range index still
            // attempts a DriverStatistics cast instead of writing nothing.
            default:
                LogMode mode30 = StateProvider.DEFAULT_MODE;
                ((DriverStatistics) this.message).appendTo(out, mode30);
                return;
        }
    }
}
