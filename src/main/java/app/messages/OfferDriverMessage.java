/*
 * Represents an offer of one order to one driver as message 289: the offer, order and driver ids,
 * the driver's acceptance state and an optional expiry. writeTo emits the tag and then fields 1 to
 * 5 in order, throwing MissingFieldException on the first required field that is null, and isValid
 * checks the same four fields. readField maps numbers 1 to 5 back, and appendFields prints them
 * with the required ones starred.
 */
package app.messages;

import app.core3.TextFieldPrinter;
import app.helper.MessageWriter;
import app.logging.Logger;
import app.payment3.EntityId;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import app.util.StringUtils;
import java.io.IOException;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;

public final class OfferDriverMessage implements Message2 {

    public EntityId offerId;
    public EntityId orderId;
    public EntityId driverId;
    public Acceptance driverAcceptance;
    /**
     * A primitive, so zero is treated as unset and is not written.
     */
    public long expiresAt;

    @Override
    public final boolean isValid() {
        // expiresAt is the only field that is not required.
        return this.offerId != null && this.orderId != null && this.driverId != null && this.driverAcceptance != null;
    }

    @Override
    public final int getId() {
        return 289;
    }

    @Override
    public final void mergeFrom(MessageReader reader, ExpandablePanel expandablePanel) throws MessageException {
        MessageSupport.mergeFrom(this, reader, expandablePanel);
    }

    @Override
    public final MessageBuilder appendUnknownFields(MessageBuilder builder) {
        MessageSupport.appendUnknownFields(this, builder);
        return builder;
    }

    @Override
    public final void writeTo(MessageWriter output, boolean mergeNestedMessages, Class<?> extend) throws IOException {
        // Null or this exact class selects this message; any other class reaches the throw at the
        // end.
        if (extend == null || extend.equals(OfferDriverMessage.class)) {
            output.writeInt32(1, 289);
            Class<?> extend2 = null;
            if (extend == null || extend.equals(OfferDriverMessage.class)) {
                // The checks run in field order. A null driverId, for example, throws after fields
                // 1 and 2 have already been written.
                if (this.offerId == null) {
                    throw new MissingFieldException("OfferDriverMessage", "offerId");
                }
                output.writeMessage(1, mergeNestedMessages, mergeNestedMessages ? EntityId.class : null, this.offerId);
                if (this.orderId == null) {
                    throw new MissingFieldException("OfferDriverMessage", "orderId");
                }
                output.writeMessage(2, mergeNestedMessages, mergeNestedMessages ? EntityId.class : null, this.orderId);
                if (this.driverId == null) {
                    throw new MissingFieldException("OfferDriverMessage", "driverId");
                }
                output.writeMessage(3, mergeNestedMessages, mergeNestedMessages ? EntityId.class : null, this.driverId);
                if (this.driverAcceptance == null) {
                    throw new MissingFieldException("OfferDriverMessage", "driverAcceptance");
                }
                // driverAcceptance goes out by its value. readField turns the int back through
                // Acceptance.fromValue, so the two mappings must agree.
                output.writeEnum(4, this.driverAcceptance.value);
                // An expiresAt of 0 writes nothing, and reading a message without field 5 leaves
                // it at 0, so the value round-trips.
                if (this.expiresAt != 0) {
                    output.writeInt64(5, this.expiresAt);
                    return;
                }
                return;
            }
            return;
        }
        throw new RuntimeException(StringUtils.concat(String.valueOf(OfferDriverMessage.class), " does not extends ", String.valueOf(extend)));
    }

    @Override
    public final void appendFields(MessageBuilder builder, StateProvider sp) {
        String str;
        builder.writeText("OfferDriverMessage{");
        // A ready provider yields OfferDriverMessage{..} with no fields.
        if (sp.isReady()) {
            str = "..}";
        } else {
            TextFieldPrinter tfp = new TextFieldPrinter(builder, sp);
            tfp.writeMessageField(1, "offerId*", this.offerId);
            tfp.writeMessageField(2, "orderId*", this.orderId);
            tfp.writeMessageField(3, "driverId*", this.driverId);
            tfp.writeField(this.driverAcceptance, 4, "driverAcceptance*");
            tfp.writeField(this.expiresAt, 5, "expiresAt");
            str = "}";
        }
        builder.writeText(str);
    }

    @Override
    public final boolean readField(MessageReader reader, ExpandablePanel expandablePanel, int i) throws MessageException {
        // The nested tests route 1 to offerId, 2 to orderId, 3 to driverId, 4 to driverAcceptance
        // and 5 to expiresAt. Any other number returns false as unknown.
        if (i != 1) {
            if (i != 2) {
                if (i != 3) {
                    if (i != 4) {
                        if (i != 5) {
                            return false;
                        }
                        this.expiresAt = reader.readInt64();
                    } else {
                        this.driverAcceptance = Acceptance.fromValue(reader.readInt32());
                    }
                } else {
                    this.driverId = (EntityId) reader.readMessage(expandablePanel);
                }
            } else {
                this.orderId = (EntityId) reader.readMessage(expandablePanel);
            }
        } else {
            this.offerId = (EntityId) reader.readMessage(expandablePanel);
        }
        return true;
    }

    @Override
    public final String toString() {
        // Formatting is delegated to Logger.format with a MessageSerializer wrapping this message.
        MessageSerializer source = new MessageSerializer(this, 26);
        int flags = MessageSupport.flags;
        return Logger.format(source);
    }
}
