/*
 * Defines a message that carries a list of gateway ids. Each id is written as its own field 2, and
 * readField appends each field 2 it reads to the list. No field is required, so isInitialized is
 * always true.
 */
package app.payment2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.util.StringUtils;
import app.helper.MessageWriter;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.payment3.EntityId;
import app.core3.TextFieldPrinter;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;

public final class ApiAddPaymentAccountInfoRequest implements Message2 {
    /**
     * Stays null until the first field 2 is read. A null or empty list writes nothing.
     */
    public List<EntityId> paymentGatewayIds;

    public ApiAddPaymentAccountInfoRequest() {}

    @Override
    public final int getId() {
        return 1114;
    }

    @Override
    public final void mergeFrom(MessageReader reader, ExpandablePanel panel) throws MessageException {
        MessageSupport.mergeFrom(this, reader, panel);
    }

    @Override
    public final MessageBuilder encode(MessageBuilder builder) {
        MessageSupport.encode(this, builder);
        return builder;
    }

    @Override
    public final void writeTo(MessageWriter writer, boolean withTypes, Class targetClass) throws IOException {
        // Null or this class is accepted; targetClass is then cleared so the guarded block runs.
        // Any other class throws before the type id is written.
        if (targetClass == null || targetClass.equals(ApiAddPaymentAccountInfoRequest.class)) {
            targetClass = null;
            writer.writeTypeId(1, 1114);

            if (targetClass == null) {
                List list = this.paymentGatewayIds;
                if (list != null) {
                    Iterator iterator = list.iterator();
                    while (iterator.hasNext()) {
                        // Each element becomes a separate field 2, in list order. A null element
                        // reaches writeMessage as is.
                        writer.writeMessage(2, withTypes, withTypes ? EntityId.class : null, (EntityId) ((Iterator) iterator).next());
                    }
                }
            }
            return;
        } else {
            throw new RuntimeException(StringUtils.concat(String.valueOf(ApiAddPaymentAccountInfoRequest.class), " does not extends ", String.valueOf(targetClass)));
        }
    }

    @Override
    public final boolean isInitialized() {
        // No field is required, so a message with no ids is still complete.
        return true;
    }

    @Override
    public final boolean readField(MessageReader reader, ExpandablePanel panel, int fieldId) {
        if (fieldId != 2) {
            return false;
        }

        // The list is created on the first field 2, and later reads append to it. For example,
        // three field-2 entries give a list of three ids in the order they were read.
        List list = this.paymentGatewayIds;
        if (list == null) {
            list = new ArrayList<EntityId>();
            this.paymentGatewayIds = (List<EntityId>) list;
        }
        list.add((EntityId) reader.readMessage(panel));
        return true;
    }

    @Override
    public final void appendTo(MessageBuilder builder, StateProvider state) {
        builder.writeText("ApiAddPaymentAccountInfoRequest{");
        if (state.isReady()) {
            builder.writeText("..}");
        } else {
            TextFieldPrinter printer = new TextFieldPrinter(builder, state);
            printer.printList(2, "paymentGatewayIds", this.paymentGatewayIds);
            builder.writeText("}");
        }
    }

    @Override
    public final String toString() {
        int version = MessageSupport.version;
        MessageBuilder builder = new MessageBuilder();
        // Unlike the sibling messages, the text form is built here directly through appendTo with
        // the default state.
        appendTo(builder, StateProvider.DEFAULT_MODE);
        return builder.toString();
    }
}
