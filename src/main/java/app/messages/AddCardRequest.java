/*
 * Carries a request with a required payment gateway id, a repeated list of card data tuples, an
 * optional merchant id and an optional encryption key, under type id 287. writeTo puts the type id
 * under tag 1 and then the fields under tags 7, 11, 12 and 13. readField fills the same public
 * fields back, one field id per call. describeTo prints them as text. mergeFrom and appendTo hand
 * this object to MessageSupport, and the public fields are the only state these methods share.
 */
package app.messages;

import app.helper.MessageWriter;
import app.logging.Logger;
import app.payment3.EntityId;
import app.core3.TextFieldPrinter;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import java.io.IOException;
import java.util.ArrayList;

public final class AddCardRequest implements Message2 {

    /**
     * The one required field: isInitialized checks only this, and writeTo throws
     * MissingFieldException when it is null.
     */
    public EntityId paymentGatewayId;
    /**
     * Raw list whose items are cast to CardDataTuple when written. It stays null until the first
     * tag-11 value is read, and each later tag-11 value is appended.
     */
    public ArrayList data;
    public EntityId merchantId;
    public String encryptionKey;

    @Override
    public boolean isInitialized() {
        // data, merchantId and encryptionKey may all be null without making the message
        // uninitialized.
        return paymentGatewayId != null;
    }

    @Override
    public int getId() {
        return 287;
    }

    @Override
    public void mergeFrom(MessageReader reader,
                          ExpandablePanel extensions)
            throws MessageException {
        MessageSupport.mergeFrom(this, reader, extensions);
    }

    @Override
    public MessageBuilder appendTo(MessageBuilder message) {
        MessageSupport.appendTo(this, message);
        return message;
    }

    @Override
    public void writeTo(MessageWriter writer,
                        boolean aligned,
                        Class baseClass) throws IOException {
        // Any base class other than this one is rejected before anything reaches the writer.
        if (baseClass != null && !baseClass.equals(AddCardRequest.class)) {
            throw new RuntimeException(AddCardRequest.class + " does not extends " + baseClass);
        }
        writer.writeInt(1, 287);
        // After the check above, baseClass can only be null or this class, so it is null from here
        // on and the field block below runs on every call that gets this far.
        if (baseClass != null && baseClass.equals(AddCardRequest.class)) {
            baseClass = null;
        }

        if (baseClass == null) {
            if (paymentGatewayId == null) {
                throw new MissingFieldException("AddCardRequest", "paymentGatewayId");
            }
            // When aligned, the declared class is passed along with the value; otherwise null is
            // passed in its place.
            writer.writeMessage(7, aligned, aligned ? EntityId.class : null, paymentGatewayId);
            if (data != null) {
                // Each item is written as its own tag-11 message in list order. An item that is
                // not a CardDataTuple fails the cast with ClassCastException, and the items before
                // it have already been written.
                for (Object item : data) {
                    CardDataTuple entry = (CardDataTuple) item;
                    writer.writeMessage(11, aligned, aligned ? CardDataTuple.class : null, entry);
                }
            }
            if (merchantId != null) {
                writer.writeMessage(12, aligned, aligned ? EntityId.class : null, merchantId);
            }
            if (encryptionKey != null) {
                writer.writeString(13, encryptionKey);
            }
        }
    }

    @Override
    public void describeTo(MessageBuilder message, StateProvider state) {
        message.append("AddCardRequest{");
        // A ready state prints only the "..}" placeholder and none of the fields.
        if (state.isReady()) {
            message.append("..}");
        } else {
            TextFieldPrinter writer = new TextFieldPrinter(message, state);
            // The asterisk is on the name of the field that writeTo requires.
            writer.printMessage(7, "paymentGatewayId*", paymentGatewayId);
            writer.printList(11, "data", data);
            writer.printMessage(12, "merchantId", merchantId);
            writer.printString(13, "encryptionKey", encryptionKey);
            message.append("}");
        }
    }

    @Override
    public boolean readField(MessageReader reader,
                             ExpandablePanel extensions,
                             int id) throws IOException {
        switch (id) {
            case 7:
                // A later tag-7 value replaces an earlier one.
                paymentGatewayId = (EntityId) reader.readMessage(extensions);
                return true;
            case 11:
                // The list is created lazily, so an absent repeated field stays null rather than
                // becoming an empty list.
                if (data == null) {
                    data = new ArrayList();
                }
                data.add((CardDataTuple) reader.readMessage(extensions));
                return true;
            case 12:
                merchantId = (EntityId) reader.readMessage(extensions);
                return true;
            case 13:
                encryptionKey = reader.readString();
                return true;
        }
        // Unknown field ids return false without touching any field.
        return false;
    }

    @Override
    public String toString() {
        // Text is produced by Logger.render over a MessageDispatcher2 built from this message and
        // the constant 5, not by describeTo directly.
        MessageDispatcher2 dispatchedStringifiers = new MessageDispatcher2(this, 5);
        return Logger.render(dispatchedStringifiers);
    }
}
