/*
 * Wraps a message together with an integer selector. When formatted, it casts the message to the
 * class that selector names and appends that class's text fields using StateProvider.DEFAULT_MODE.
 * The selector and the message must agree: the switch trusts messageType and never inspects the
 * message's own class, so a mismatched pair fails with ClassCastException at format time.
 * Selectors 0 to 28 each name one message class, and every other value falls through to
 * RecentPlace.
 */
package app.messages;

import app.state2.StateProvider;
import app.text.format.Formattable;
import app.text.format.MessageBuilder;
import app.proto3.Message2;

public final class PayloadWriter implements Formattable {

    /**
     * The selector fixed at construction. It is final, so the class it names cannot change after
     * the writer is built.
     */
    public final int messageType;
    /**
     * The message is stored as given. A null message passes every cast, then fails with
     * NullPointerException when appendFields is called on it.
     */
    public final Message2 message;

    /**
     * The argument order is the message first and the selector second, which is the reverse of the
     * field order.
     */
    public PayloadWriter(Message2 message0, int v) {
        this.messageType = v;
        this.message = message0;
    }

    @Override
    public final void formatTo(MessageBuilder messageBuilder0) {
        switch(this.messageType) {
            case 0: {
                StateProvider mode = StateProvider.DEFAULT_MODE;
                ((OrderFeeMessage)this.message).appendFields(messageBuilder0, mode);
                // This return ends formatting after one class. Without it the switch would fall
                // into the next case and cast the same message to a different class.
                return;
            }
            case 1: {
                StateProvider mode = StateProvider.DEFAULT_MODE;
                ((OrderLog)this.message).appendFields(messageBuilder0, mode);
                return;
            }
            case 2: {
                StateProvider mode = StateProvider.DEFAULT_MODE;
                ((OrderMetadataMessage)this.message).appendFields(messageBuilder0, mode);
                return;
            }
            case 3: {
                StateProvider mode = StateProvider.DEFAULT_MODE;
                ((OrderPreparationData)this.message).appendFields(messageBuilder0, mode);
                return;
            }
            case 4: {
                StateProvider mode = StateProvider.DEFAULT_MODE;
                ((OrderProposal)this.message).appendFields(messageBuilder0, mode);
                return;
            }
            case 5: {
                StateProvider mode = StateProvider.DEFAULT_MODE;
                ((OrderRuntimeEventMessage)this.message).appendFields(messageBuilder0, mode);
                return;
            }
            case 6: {
                StateProvider mode = StateProvider.DEFAULT_MODE;
                ((OrderSearchRequest)this.message).appendFields(messageBuilder0, mode);
                return;
            }
            // Selectors 6 and 7 name separate request and response classes. Each still requires
            // its own exact type even though the two are related.
            case 7: {
                StateProvider mode = StateProvider.DEFAULT_MODE;
                ((OrderSearchResponse)this.message).appendFields(messageBuilder0, mode);
                return;
            }
            case 8: {
                StateProvider mode = StateProvider.DEFAULT_MODE;
                ((FoundOrder)this.message).appendFields(messageBuilder0, mode);
                return;
            }
            case 9: {
                StateProvider mode = StateProvider.DEFAULT_MODE;
                ((Passenger)this.message).appendFields(messageBuilder0, mode);
                return;
            }
            case 10: {
                StateProvider mode = StateProvider.DEFAULT_MODE;
                ((PassengerProfileExtra)this.message).appendFields(messageBuilder0, mode);
                return;
            }
            case 11: {
                StateProvider mode = StateProvider.DEFAULT_MODE;
                ((PassengerProperties)this.message).appendFields(messageBuilder0, mode);
                return;
            }
            case 12: {
                StateProvider mode = StateProvider.DEFAULT_MODE;
                ((PassengerRecentOrdersResponse)this.message).appendFields(messageBuilder0, mode);
                return;
            }
            case 13: {
                StateProvider mode = StateProvider.DEFAULT_MODE;
                ((PassengerRecentPlaces)this.message).appendFields(messageBuilder0, mode);
                return;
            }
            // Selectors are dense from 0 to 28. Renumbering an existing case would change which
            // class every writer built with that number expects.
            case 14: {
                StateProvider mode = StateProvider.DEFAULT_MODE;
                ((PassengerSession)this.message).appendFields(messageBuilder0, mode);
                return;
            }
            case 15: {
                StateProvider mode = StateProvider.DEFAULT_MODE;
                ((PayGateAddCardInfo)this.message).appendFields(messageBuilder0, mode);
                return;
            }
            case 16: {
                StateProvider mode = StateProvider.DEFAULT_MODE;
                ((PaymentGatewayInfo)this.message).appendFields(messageBuilder0, mode);
                return;
            }
            case 17: {
                StateProvider mode = StateProvider.DEFAULT_MODE;
                ((PaymentMethod2)this.message).appendFields(messageBuilder0, mode);
                return;
            }
            case 18: {
                StateProvider mode = StateProvider.DEFAULT_MODE;
                ((PaymentRequest)this.message).appendFields(messageBuilder0, mode);
                return;
            }
            case 19: {
                StateProvider mode = StateProvider.DEFAULT_MODE;
                ((PayuAddCardInfo)this.message).appendFields(messageBuilder0, mode);
                return;
            }
            case 20: {
                StateProvider mode = StateProvider.DEFAULT_MODE;
                ((PickedCallMessage)this.message).appendFields(messageBuilder0, mode);
                return;
            }
            case 21: {
                StateProvider mode = StateProvider.DEFAULT_MODE;
                ((PolygonStat)this.message).appendFields(messageBuilder0, mode);
                return;
            }
            case 22: {
                StateProvider mode = StateProvider.DEFAULT_MODE;
                ((PrepareOrderCustomerResponse)this.message).appendFields(messageBuilder0, mode);
                return;
            }
            case 23: {
                StateProvider mode = StateProvider.DEFAULT_MODE;
                ((PrepareOrderOperatorRequest)this.message).appendFields(messageBuilder0, mode);
                return;
            }
            case 24: {
                StateProvider mode = StateProvider.DEFAULT_MODE;
                ((PrepareOrderOperatorResponse)this.message).appendFields(messageBuilder0, mode);
                return;
            }
            case 25: {
                StateProvider mode = StateProvider.DEFAULT_MODE;
                ((PrepareOrderUpdateOperatorRequest)this.message).appendFields(messageBuilder0, mode);
                return;
            }
            case 26: {
                StateProvider mode = StateProvider.DEFAULT_MODE;
                ((PrimaryOperatorOrderDetails)this.message).appendFields(messageBuilder0, mode);
                return;
            }
            case 27: {
                StateProvider mode = StateProvider.DEFAULT_MODE;
                ((Rating)this.message).appendFields(messageBuilder0, mode);
                return;
            }
            // This is the last explicit selector. A new class needs its own case added before
            // default, otherwise its selector is handled as RecentPlace.
            case 28: {
                StateProvider mode = StateProvider.DEFAULT_MODE;
                ((ReachWaypointMessage)this.message).appendFields(messageBuilder0, mode);
                return;
            }
            // Any selector not listed is formatted as RecentPlace, including negative values and
            // anything from 29 up. For example, selector 40 with a Passenger message throws
            // ClassCastException instead of printing a fallback.
            default: {
                StateProvider mode = StateProvider.DEFAULT_MODE;
                ((RecentPlace)this.message).appendFields(messageBuilder0, mode);
            }
        }
    }
}
