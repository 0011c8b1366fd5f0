/*
 * Asks for a payment on an order, with type id 249. Three fields are required: orderId under tag
 * 1, the payment method as an enum code under tag 2, and obsoleteMoney under tag 3. Three are
 * optional: a payment account id under tag 4, a CVV string under tag 5 and raw request bytes under
 * tag 6. writeFields writes them in tag order and throws MissingFieldException at the first
 * missing required field. readField maps each tag back to its field. describeTo prints the fields
 * but masks the CVV value.
 */
package app.messages;

import app.helper.MessageWriter;
import app.logging.Logger;
import app.payment3.EntityId;
import app.payment3.Money;
import app.payment3.PaymentMethod;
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

public final class PaymentRequest implements Message2 {
    public EntityId orderId;
    public PaymentMethod method;
    public Money obsoleteMoney;
    public EntityId paymentAccountId;
    public String cardCvv;
    public byte[] paymentRequestData;

    public PaymentRequest() {
    }

    @Override
    public final boolean isInitialized() {
        // Only the first three fields are required. paymentAccountId, cardCvv and
        // paymentRequestData may each be null.
        return orderId != null &&
               method != null &&
               obsoleteMoney != null;
    }

    @Override
    public final int getId() {
        return 249;
    }

    @Override
    public final void writeTo(MessageWriter stream, boolean withTypes, Class extension) throws IOException {
        // Any extension class other than this one is refused before the type id is written.
        if (extension != null && !(extension.equals(PaymentRequest.class))) {
            throw new RuntimeException(PaymentRequest.class + " does not extends " + extension);
        }
        stream.writeInt(1, getId());
        writeFields(this, stream, withTypes, extension);
    }

    private static void writeFields(PaymentRequest message, MessageWriter stream, boolean withTypes, Class extension) throws IOException {
        // Naming this class is handled as no extension, so the field block runs.
        if (extension != null && extension.equals(PaymentRequest.class)) {
            extension = null;
        }
        if (extension == null) {
            if (message.orderId != null) {
                stream.writeMessage(1, withTypes, withTypes ? EntityId.class : null, message.orderId);
            } else {
                // Required fields are checked in tag order. If both orderId and method are null,
                // the exception names orderId.
                throw new MissingFieldException("PaymentRequest", "orderId");
            }
            if (message.method != null) {
                // The enum goes out as its code field, and readField turns it back with
                // PaymentMethod.fromCode.
                stream.writeEnum(2, message.method.code);
            } else {
                throw new MissingFieldException("PaymentRequest", "method");
            }
            if (message.obsoleteMoney != null) {
                stream.writeMessage(3, withTypes, withTypes ? Money.class : null, message.obsoleteMoney);
            } else {
                // When this throws, orderId and method have already been written to the stream.
                throw new MissingFieldException("PaymentRequest", "obsoleteMoney");
            }
            // Optional fields are written only when non-null. A null field leaves its tag absent,
            // and reading leaves that field null.
            if (message.paymentAccountId != null) {
                stream.writeMessage(4, withTypes, withTypes ? EntityId.class : null, message.paymentAccountId);
            }
            if (message.cardCvv != null) {
                stream.writeString(5, message.cardCvv);
            }
            if (message.paymentRequestData != null) {
                // The byte array is written as one bytes field under tag 6.
                stream.writeBytes(6, message.paymentRequestData);
            }
        }
    }

    @Override
    public final void mergeFrom(MessageReader stream, ExpandablePanel messageFactory) throws MessageException {
        MessageSupport.merge(this, stream, messageFactory);
    }

    @Override
    public final MessageBuilder encodeTo(MessageBuilder stream) {
        MessageSupport.encode(this, stream);
        return stream;
    }

    @Override
    public final void describeTo(MessageBuilder builder, StateProvider provider) {
        describeTo(this, builder, provider);
    }

    private static void describeTo(PaymentRequest message, MessageBuilder builder, StateProvider provider) {
        builder.writeText("PaymentRequest{");
        // When isReady is true, no field is printed, not even the masked CVV.
        if (provider.isReady()) {
            builder.writeText("..}");
        } else {
            TextFieldPrinter fieldPrinter = new TextFieldPrinter(builder, provider);
            // Asterisks mark the three required fields.
            fieldPrinter.printMessage(1, "orderId*", message.orderId);
            fieldPrinter.printValue(message.method, 2, "method*");
            fieldPrinter.printMessage(3, "obsoleteMoney*", message.obsoleteMoney);
            fieldPrinter.printMessage(4, "paymentAccountId", message.paymentAccountId);
            // cardCvv is masked before it is passed to the printer, so its value never shows up in
            // describeTo output.
            fieldPrinter.printString(5, "cardCvv", message.cardCvv != null ? "***" : null);
            // The byte array is passed to the printer whole. How it is rendered is up to
            // TextFieldPrinter.
            fieldPrinter.printValue(message.paymentRequestData, 6, "paymentRequestData");
            builder.writeText("}");
        }
    }

    @Override
    public final boolean readField(MessageReader stream, ExpandablePanel messageFactory, int nextTag) throws IOException {
        return readField(this, stream, messageFactory, nextTag);
    }

    private static boolean readField(PaymentRequest message, MessageReader stream, ExpandablePanel messageFactory, int nextTag) throws IOException {
        switch (nextTag) {
            case 1: {
                message.orderId = (EntityId) stream.readMessage(messageFactory);
                break;
            }
            case 2: {
                // The integer code is converted by PaymentMethod.fromCode. What an unknown code
                // yields is decided there.
                message.method = PaymentMethod.fromCode(stream.readInt());
                break;
            }
            case 3: {
                message.obsoleteMoney = (Money) stream.readMessage(messageFactory);
                break;
            }
            case 4: {
                message.paymentAccountId = (EntityId) stream.readMessage(messageFactory);
                break;
            }
            case 5: {
                // The CVV is stored exactly as read. Only describeTo masks it.
                message.cardCvv = stream.readString();
                break;
            }
            case 6: {
                // A repeated tag 6 replaces the earlier bytes rather than appending to them.
                message.paymentRequestData = stream.readBytes();
                break;
            }
            default:
                return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        // A PayloadWriter built with this message and 18 is formatted by Logger.format.
        PayloadWriter formatter = new PayloadWriter(this, 18);
        int marker = MessageSupport.marker;
        return Logger.format(formatter);
    }
}
