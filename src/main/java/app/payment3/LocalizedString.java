/*
 * Holds a set of per-locale text entries under message id 60, stored as a repeated field 2 of
 * StringEntry messages. Nothing is required, so isComplete is always true, and a null list still
 * writes just the id. readField appends each entry in arrival order, and writeTo sends the entries
 * back in list order. describe prints the list as text unless the state is ready.
 */
package app.payment3;

import app.helper.MessageWriter;
import app.logging.Logger;
import app.core3.TextFieldPrinter;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import java.io.IOException;
import java.util.ArrayList;

public final class LocalizedString implements Message2 {
    public ArrayList stringsByLocale;
    @Override
    public boolean isComplete() {
        return true;
    }

    @Override
    public int getId() {
        return 60;
    }

    @Override
    public void mergeFrom(MessageReader input, ExpandablePanel request)
            throws MessageException {
        MessageSupport.mergeFrom(this, input, request);
    }

    @Override
    public MessageBuilder encode(MessageBuilder output) {
        MessageSupport.encode(this, output);
        return output;
    }

    @Override
    public void writeTo(MessageWriter output, boolean log, Class<?> messageClass) throws IOException {
        // Only null or this class is accepted here; anything else throws before the id is written.
        if (messageClass != null && !messageClass.equals(LocalizedString.class)) {
            throw new RuntimeException(LocalizedString.class + " does not extends " + messageClass);
        }
        output.writeInt32(1, 60);
        if (messageClass == null || messageClass.equals(LocalizedString.class)) {
            messageClass = null;
        }
        if (messageClass == null) {
            if (stringsByLocale != null) {
                // Entries keep their list order on the wire, so reading and then writing preserves
                // the locale order.
                for (StringEntry entry : (ArrayList<StringEntry>) stringsByLocale) {
                    output.writeMessage(2, log, log ? StringEntry.class : null, entry);
                }
            }
        }
    }

    @Override
    public void describe(MessageBuilder output, StateProvider state) {
        output.writeText("LocalizedString{");
        if (state.isReady()) {
            output.writeText("..}");
        } else {
            TextFieldPrinter format = new TextFieldPrinter(output, state);
            format.printList(2, "stringsByLocale", stringsByLocale);
            output.writeText("}");
        }
    }

    @Override
    public final boolean readField(MessageReader input, ExpandablePanel registry, int field) {
        switch (field) {
            case 2:
                // The list is built on the first field-2 entry and reused for each later one, so
                // repeated entries accumulate instead of replacing each other.
                if (stringsByLocale == null) {
                    stringsByLocale = new ArrayList();
                }
                stringsByLocale.add((StringEntry) input.readMessage(registry));
                return true;
            default:
                return false;
        }
    }

    @Override public String toString() {
        MessageDispatcher printer = new MessageDispatcher(this, 19);
        int flags = MessageSupport.flags;
        return Logger.format(printer);
    }
}
