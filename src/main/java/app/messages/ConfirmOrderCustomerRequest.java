/*
 * A request message carrying three required nested messages: two entity ids under field numbers 1
 * and 2 and secondary customer order details under 3. appendFields renders them through a
 * TextFieldPrinter, and readField fills them one number at a time. writeTo emits the type number
 * 1507 followed by the fields in numeric order. The same three fields are marked with "*" in the
 * text form, checked by isInitialized, and demanded by writeTo.
 */
package app.messages;

import app.core3.TextFieldPrinter;
import app.helper.MessageWriter;
import app.payment3.EntityId;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import app.util.StringUtils;
import java.io.IOException;

public final class ConfirmOrderCustomerRequest implements Message2 {
    public EntityId orderId; // 1
    public EntityId confirmationId; // 2
    public SecondaryCustomerOrderDetails secondaryCustomerOrderDetails; // 3

    @Override
    public final void appendFields(MessageBuilder builder, StateProvider provider) {
        builder.writeText("ConfirmOrderCustomerRequest{");
        String s;
        // When the provider reports ready, no fields are printed and the output is just
        // "ConfirmOrderCustomerRequest{..}".
        if (provider.isReady()) {
            s = "..}";
        } else {
            // The printer is given the fields in ascending number order, which fixes their order
            // in the text form.
            TextFieldPrinter printer = new TextFieldPrinter(builder, provider);
            printer.appendMessage(1, "orderId*", this.orderId);
            printer.appendMessage(2, "confirmationId*", this.confirmationId);
            printer.appendMessage(3, "secondaryCustomerOrderDetails*", this.secondaryCustomerOrderDetails);
            s = "}";
        }
        builder.writeText(s);
    }

    @Override
    public final int getId() {
        return 1507;
    }

    @Override
    public final boolean isInitialized() {
        // All three fields must be set; a single null makes the message incomplete. This matches
        // the three MissingFieldException checks in writeTo.
        return orderId != null && confirmationId != null && secondaryCustomerOrderDetails != null;
    }

    @Override
    public final void readFrom(MessageReader reader, ExpandablePanel context) throws MessageException {
        MessageSupport.read(this, reader, context);
    }

    @Override
    public final MessageBuilder appendTo(MessageBuilder builder) {
        MessageSupport.append(this, builder);
        return builder;
    }

    @Override
    public final boolean readField(MessageReader reader, ExpandablePanel context, int i) {
        // Each recognised number overwrites its field, so a number seen twice keeps only the last
        // value read. Any number other than 1, 2 or 3 returns false, and there is no parent class
        // to fall back on.
        if (i == 1) {
            orderId = (EntityId) reader.readMessage(context);
            return true;
        } else if (i == 2) {
            confirmationId = (EntityId) reader.readMessage(context);
            return true;
        } else if (i != 3) {
            return false;
        } else {
            secondaryCustomerOrderDetails = (SecondaryCustomerOrderDetails) reader.readMessage(context);
            return true;
        }
    }

    @Override
    public final String toString() {
        int init = MessageSupport.INIT;
        MessageBuilder builder = new MessageBuilder();
        // The text form is built directly from appendFields under StateProvider.DEFAULT_MODE,
        // rather than through Logger.describe as in the sibling messages.
        appendFields(builder, StateProvider.DEFAULT_MODE);
        return builder.toString();
    }

    @Override
    public final void writeTo(MessageWriter writer, boolean withTypes, Class cls) throws IOException {
        boolean skipFields;
        Class type;
        String messageName = "ConfirmOrderCustomerRequest";
        // Only null or this exact class is accepted. Since there is no parent message to delegate
        // to, any other class ends in the RuntimeException at the bottom.
        if (cls == null || cls.equals(ConfirmOrderCustomerRequest.class)) {
            writer.writeInt(1, 1507);
            if (cls == null || cls.equals(ConfirmOrderCustomerRequest.class)) {
                skipFields = false;
            } else {
                skipFields = true;
            }
            if (!skipFields) {
                EntityId entityId = this.orderId;
                if (entityId != null) {
                    // The class object is handed to writeMessage only when withTypes is true;
                    // otherwise null is passed in its place.
                    if (withTypes) {
                        type = EntityId.class;
                    } else {
                        type = null;
                    }
                    // Each field is checked only when its turn comes, so an exception for a later
                    // field arrives after the earlier ones have been written. For example, with
                    // confirmationId null, the type number and orderId already reach the writer
                    // before the exception naming "confirmationId" is thrown.
                    writer.writeMessage(1, withTypes, type, entityId);
                    EntityId entityId2 = this.confirmationId;
                    if (entityId2 != null) {
                        if (withTypes) {
                            type = EntityId.class;
                        } else {
                            type = null;
                        }
                        writer.writeMessage(2, withTypes, type, entityId2);
                        SecondaryCustomerOrderDetails secondaryCustomerOrderDetails2 = this.secondaryCustomerOrderDetails;
                        if (secondaryCustomerOrderDetails2 != null) {
                            if (withTypes) {
                                type = SecondaryCustomerOrderDetails.class;
                            } else {
                                type = null;
                            }
                            writer.writeMessage(3, withTypes, type, secondaryCustomerOrderDetails2);
                            return;
                        }
                        throw new MissingFieldException(messageName, "secondaryCustomerOrderDetails");
                    }
                    throw new MissingFieldException(messageName, "confirmationId");
                }
                // With orderId null, nothing but the type number has been written when this
                // exception is thrown.
                throw new MissingFieldException(messageName, "orderId");
            }
            return;
        }
        throw new RuntimeException(StringUtils.concat(String.valueOf(ConfirmOrderCustomerRequest.class), " does not extends ", String.valueOf(cls)));
    }
}
