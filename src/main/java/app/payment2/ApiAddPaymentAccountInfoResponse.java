/*
 * Defines a response that wraps a list of ApiAddPaymentAccountInfo entries. Each entry is written
 * as a nested message under field 2. readField collects repeated field 2 entries into the list. No
 * field is required.
 */
package app.payment2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import app.util.StringUtils;
import adapter.ToStringAdapter;
import app.helper.MessageWriter;
import app.logging.Logger;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.core3.TextFieldPrinter;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;

public final class ApiAddPaymentAccountInfoResponse implements Message2 {
    /**
     * Stays null until the first entry is read, and a null list writes no entries.
     */
    public ArrayList<ApiAddPaymentAccountInfo> addPaymentAccountInfos;

    public ApiAddPaymentAccountInfoResponse() {}

    @Override
    public final int getId() {
        return 1115;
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
        if (targetClass == null || targetClass.equals(ApiAddPaymentAccountInfoResponse.class)) {
            writer.writeTypeId(1, 1115);

            targetClass = null;
            if (targetClass == null) {
                ArrayList list = this.addPaymentAccountInfos;
                if (list != null) {
                    Iterator iterator = list.iterator();
                    while (iterator.hasNext()) {
                        // Passes null as the type hint whatever withTypes is set to, unlike the
                        // EntityId fields in the other messages.
                        writer.writeMessage(2, withTypes, null, (ApiAddPaymentAccountInfo) ((Iterator) iterator).next());
                    }
                }
            }
            return;
        } else {
            throw new RuntimeException(StringUtils.concat(String.valueOf(ApiAddPaymentAccountInfoResponse.class), " does not extends ", String.valueOf(targetClass)));
        }
    }

    @Override
    public final boolean isInitialized() {
        // No field is required, so an empty response counts as complete.
        return true;
    }

    @Override
    public final boolean readField(MessageReader reader, ExpandablePanel panel, int fieldId) {
        if(fieldId != 2) {
            return false;
        } else {
            // The list is created on first use, and each further field 2 is appended. Entries keep
            // the order in which they were read.
            ArrayList list = this.addPaymentAccountInfos;
            if (list == null) {
                list = new ArrayList<ApiAddPaymentAccountInfo>();
                this.addPaymentAccountInfos = list;
            }
            list.add((ApiAddPaymentAccountInfo) reader.readMessage(panel));
            return true;
        }
    }

    @Override
    public final void appendTo(MessageBuilder builder, StateProvider state) {
        builder.writeText("ApiAddPaymentAccountInfoResponse{");
        if (state.isReady()) {
            builder.writeText("..}");
        } else {
            TextFieldPrinter printer = new TextFieldPrinter(builder, state);
            printer.printList(2, "addPaymentAccountInfos", this.addPaymentAccountInfos);
            builder.writeText("}");
        }
    }

    @Override
    public final String toString() {
        ToStringAdapter factory = new ToStringAdapter(3, this);
        int version = MessageSupport.version;
        return Logger.format(factory);
    }
}
