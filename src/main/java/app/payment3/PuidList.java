/*
 * Wraps a list of EntityId values as message 41 with no required fields, so isInitialized is
 * always true. writeTo emits the header followed by one field 2 per element in list order.
 * parseField appends each field 2 it receives, so repeated reads add to the list rather than
 * replace it.
 */
package app.payment3;

import app.util.StringUtils;
import app.core3.TextFieldPrinter;
import app.helper.MessageWriter;
import app.logging.Logger;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import java.io.IOException;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;

public final class PuidList implements Message2 {

    /**
     * Starts out null and is created only when the first item is parsed; null and empty both
     * produce just the header.
     */
    public java.util.ArrayList<EntityId> items;

    public PuidList() {}

    @Override
    public boolean isInitialized() {
        return true;

    }

    @Override
    public int getId() {
        return 41;
    }

    @Override
    public void mergeFrom(MessageReader input, ExpandablePanel envelope) throws MessageException {
        MessageSupport.mergeFrom(this, input, envelope);
    }

    @Override
    public MessageBuilder appendTo(MessageBuilder sb) {
        MessageSupport.appendTo(this, sb);
        return sb;
    }

    @Override
    public void writeTo(MessageWriter output, boolean polymorphic, Class fromClass) throws IOException {
        if (fromClass != null && !fromClass.equals(PuidList.class)) {
            throw new RuntimeException(StringUtils.concat(String.valueOf(PuidList.class), " does not extends ", String.valueOf(fromClass)));
        }

        output.writeHeader(1, getId());

        // Always true after the class check, since fromClass is then null or this class.
        if ((fromClass == null || !fromClass.equals(PuidList.class) ? fromClass : null) == null) {
            if (this.items != null) {
                for (int index = 0, length = this.items.size(); index < length; index += 1) {
                    output.writeMessage(2, polymorphic, polymorphic ? EntityId.class : null, this.items.get(index));
                }
            }
        }
    }

    @Override
    public void describeTo(MessageBuilder out, StateProvider visibleCheck) {
        // Text output uses the label PUIDList, not the class name.
        out.writeText("PUIDList{");

        if (visibleCheck.isReady()) {
            out.writeText("..}");
            return;
        }

        TextFieldPrinter p = new TextFieldPrinter(out, visibleCheck);

        p.printRepeated(2, "items", this.items);

        out.writeText("}");
    }

    @Override
    public boolean parseField(MessageReader input, ExpandablePanel envelope, int fieldId) {
        switch (fieldId) {
            case 2:
                // Created only here, so a parsed message with no items keeps null.
                if (this.items == null) {
                    this.items = new java.util.ArrayList();
                }
                this.items.add((EntityId) input.readMessage(envelope));
                return true;
        }
        return false;
    }

    @Override
    public String toString() {
        // Text is produced by Logger.format over a MessageDispatcher built around this object.
        MessageDispatcher dispatcher = new MessageDispatcher(this, 0b11010);
        // Обращение к MessageSupport, чтобы класс был инициализирован.
        int version = MessageSupport.version;
        return Logger.format(dispatcher);
    }

}
