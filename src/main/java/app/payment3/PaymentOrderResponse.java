/*
 * A payment order response message with type id 1474 and no fields of its own. writeTo checks the
 * requested class, writes the id as field 1 and then calls writeBody, which writes nothing more.
 * Reading goes through MessageSupport.merge, and readField accepts no field number. describeTo
 * prints only the type name and a closing brace.
 */
package app.payment3;

import java.io.IOException;

import app.helper.MessageWriter;
import app.logging.Logger;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import app.util.StringUtils;

public class PaymentOrderResponse implements Message2 {


    /**
     * Writes no fields. The equals result is discarded, so messageClass has no effect on the
     * output.
     */
    public void writeBody(MessageWriter writer, boolean explicit, Class messageClass) throws IOException {
        if (messageClass != null)
            messageClass.equals(PaymentOrderResponse.class);
    }
    @Override
    public boolean isInitialized() {
        return true;
    }

    @Override
    public int getId() {
        return 1474;
    }

    @Override
    public final void mergeFrom(MessageReader reader, ExpandablePanel registry) throws MessageException {
        MessageSupport.merge(this, reader, registry);
    }

    @Override
    public final MessageBuilder appendTo(MessageBuilder builder) {
        MessageSupport.append(this, builder);
        return builder;
    }

    @Override
    public void writeTo(MessageWriter writer, boolean explicit, Class messageClass) throws IOException {
        // A null messageClass passes the check, as does this exact class. Any other class, even a
        // supertype, throws before anything is written.
        if (messageClass != null && !messageClass.equals(PaymentOrderResponse.class)) {
            throw new RuntimeException(StringUtils.concat(String.valueOf(this.getClass()), " does not extends ", String.valueOf(messageClass)));
        }
        // The type id goes out as field 1 ahead of the body, so a reader can tell which message
        // follows.
        writer.writeInt(1, 1474);
        this.writeBody(writer, explicit, messageClass);
    }

    @Override
    public void describeTo(MessageBuilder builder, StateProvider provider) {
        builder.writeText("PaymentOrderResponseData{");
        String s;
        // When the provider is ready the text ends in "..}", giving
        // "PaymentOrderResponseData{..}". Otherwise it is "PaymentOrderResponseData{}".
        if (provider.isReady()) {
            s = "..}";
        } else {
            s = "}";
        }

        builder.writeText(s);
    }

    // The payment responses (MTN, Pix, card, GoPay, DANA...) read their fields under readField, which the reader's
    // parseField reaches (Message2); Fawry and M-Pesa take parseField itself.
    @Override
    public boolean readField(MessageReader reader, ExpandablePanel registry, int fieldNumber) throws IOException {
        // Returning false reports every field number as not handled here.
        return false;
    }

    @Override
    public String toString() {
        int mode = MessageSupport.mode;
        // Text comes from Logger.format on a MessageEnvelope wrapping this message with 0, not
        // from describeTo.
        MessageEnvelope envelope = new MessageEnvelope(this, 0);
        return Logger.format(envelope);
    }
}
