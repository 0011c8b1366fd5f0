/*
 * Models a request with no fields under message type id 1475, the id the registry maps to a
 * factory. It is always complete, writes only its type id, reads no fields and prints as its bare
 * name.
 */
package app.payment3;

import java.io.IOException;

import app.util.StringUtils;
import app.helper.MessageWriter;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;

/**
 * Non-final, and writeTo, writeFields, describe, readField and isComplete can be overridden, while
 * readFrom and appendTo stay fixed.
 */
public class PaymentAccountRequestData implements Message2 {

    @Override
    public boolean isComplete() {
        return true;
    }


    public void writeFields(final MessageWriter messageWriter, final boolean b, final Class clazz) throws IOException {
        if (clazz != null) {
            clazz.equals(PaymentAccountRequestData.class);
        }
    }


    @Override
    public int getId() {
        return 1475;
    }

    @Override
    public final void readFrom(final MessageReader messageReader, final ExpandablePanel expandablePanel) throws MessageException {
        MessageSupport.read(this, messageReader, expandablePanel);
    }


    @Override
    public final MessageBuilder appendTo(final MessageBuilder messageBuilder) {
        MessageSupport.append(this, messageBuilder);
        return messageBuilder;
    }


    @Override
    public void writeTo(final MessageWriter messageWriter, final boolean b, final Class clazz) throws IOException {
        if (clazz != null && !clazz.equals(PaymentAccountRequestData.class)) {
            // The message uses the runtime class, so a subclass instance reports its own name,
            // while the check still compares against PaymentAccountRequestData.
            throw new RuntimeException(StringUtils.concat(String.valueOf(this.getClass()), " does not extends ", String.valueOf(clazz)));
        }
        messageWriter.writeUnsigned(1, 1475);
        this.writeFields(messageWriter, b, clazz);
    }


    @Override
    public void describe(final MessageBuilder messageBuilder, final StateProvider stateProvider) {
        messageBuilder.writeText("PaymentAccountRequestData{");
        // Gives PaymentAccountRequestData{..} when the provider reports ready and
        // PaymentAccountRequestData{} otherwise.
        messageBuilder.writeText(stateProvider.isReady() ? "..}" : "}");
    }

    @Override
    public boolean readField(final MessageReader messageReader, final ExpandablePanel expandablePanel, final int n) throws IOException {
        // Returns false for every field number and consumes nothing.
        return false;
    }



    @Override
    public String toString() {
        int flag = MessageSupport.INIT_FLAG;
        final MessageBuilder messageBuilder = new MessageBuilder();
        this.describe(messageBuilder, StateProvider.DEFAULT);
        return messageBuilder.toString();
    }
}
