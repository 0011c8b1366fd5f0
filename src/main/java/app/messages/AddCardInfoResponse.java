/*
 * Carries response message 648, holding a repeated list of AddCardInfo entries under field 2.
 * readField builds the list as tag-2 fields arrive, and writeTo emits the id under field 1 and
 * then every entry in list order. appendFields renders the same list as text. Nothing is required,
 * so isValid is unconditionally true.
 */
package app.messages;

import app.util.StringUtils;
import app.helper.MessageWriter;
import app.logging.Logger;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import app.core3.TextFieldPrinter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;

public final class AddCardInfoResponse implements Message2 {
    public ArrayList<AddCardInfo> addCardInfos;

    @Override
    public final boolean isValid() {
        return true;
    }

    @Override
    public final int getId() {
        return 648;
    }

    @Override
    public final void mergeFrom(MessageReader input, ExpandablePanel context) throws MessageException {
        MessageSupport.mergeFrom(this, input, context);
    }

    @Override
    public final MessageBuilder appendUnknownFields(MessageBuilder builder) {
        MessageSupport.appendTo(this, builder);
        return builder;
    }

    @Override
    public final void writeTo(MessageWriter output, boolean writeMessageId0, Class cls) throws IOException {
        // A null class or this exact class proceeds; anything else throws the RuntimeException
        // further down.
        if (cls == null || cls.equals(AddCardInfoResponse.class)) {
            output.writeInt(1, 648);
            // Clearing cls makes the check below pass, so the entries are always written after the
            // id.
            if (cls != null && cls.equals(AddCardInfoResponse.class)) {
                cls = null;
            }
            if (cls == null) {
                ArrayList<AddCardInfo> arrayList = this.addCardInfos;
                if (arrayList != null) {
                    Iterator<AddCardInfo> it = arrayList.iterator();
                    while (it.hasNext()) {
                        AddCardInfo next = it.next();
                        // Unlike the request, the element class argument is null here whatever
                        // writeMessageId0 is.
                        output.writeMessage(2, writeMessageId0, null, next);
                    }
                }
            }
        } else {
            throw new RuntimeException(StringUtils.concat(String.valueOf(AddCardInfoResponse.class), " does not extends ", String.valueOf(cls)));
        }
    }

    @Override
    public final void appendFields(MessageBuilder builder, StateProvider state) {
        builder.writeText("AddCardInfoResponse{");
        // A ready state collapses the output to the type name followed by "..}".
        if (state.isReady()) {
            builder.writeText("..}");
        } else {
            new TextFieldPrinter(builder, state).appendList(2, "addCardInfos", this.addCardInfos);
            builder.writeText("}");
        }
    }

    @Override
    public final boolean readField(MessageReader input, ExpandablePanel context, int tag) {
        if (tag == 2) {
            // addCardInfos stays null until a tag-2 field is read; each such field then adds one
            // entry at the end.
            if (this.addCardInfos == null) {
                this.addCardInfos = new ArrayList<>();
            }
            this.addCardInfos.add((AddCardInfo) input.readMessage(context));
            return true;
        }
        return false;
    }

    public final String toString() {
        int i = MessageSupport.INIT;
        return Logger.render(new MessageDispatcher2(this, 4));
    }
}
