/*
 * Reports the drivers found for one search, with type id 632. The search id under tag 2 is
 * required. The drivers form a repeated field: each one is written as its own tag 3 entry, in list
 * order. readField rebuilds the list one entry at a time, creating it on the first tag 3 it meets.
 * describeTo prints the search id and the list, and toString formats through MessageSerializer.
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

public final class FoundDriversMessage implements Message2 {
    public EntityId searchId;
    public ArrayList<FoundDriver> foundDrivers;

    public FoundDriversMessage() {
    }

    @Override
    public final boolean isInitialized() {
        // Only searchId is required. foundDrivers may be null or empty.
        return searchId != null;
    }

    @Override
    public final int getId() {
        return 632;
    }

    @Override
    public final void writeTo(MessageWriter stream, boolean withTypes, Class extension) throws IOException {
        if (extension != null && !(extension.equals(FoundDriversMessage.class))) {
            // Any extension class other than this one is refused before anything is written.
            throw new RuntimeException(FoundDriversMessage.class + " does not extends " + extension);
        }
        stream.writeInt(1, getId());
        writeFields(this, stream, withTypes, extension);
    }

    private static void writeFields(FoundDriversMessage message, MessageWriter stream, boolean withTypes, Class extension) throws IOException {
        if (extension != null && extension.equals(FoundDriversMessage.class)) {
            extension = null;
        }
        if (extension == null) {
            if (message.searchId != null) {
                stream.writeMessage(2, withTypes, withTypes ? EntityId.class : null, message.searchId);
            } else {
                // Thrown after tag 1 has gone out, so the stream already holds part of the
                // message.
                throw new MissingFieldException("FoundDriversMessage", "searchId");
            }
            // A null list writes nothing under tag 3, and so does an empty list. Because of that,
            // both read back as a null list.
            if (message.foundDrivers != null) {
                for (FoundDriver foundDriver : message.foundDrivers) {
                    // Each element becomes a separate tag 3 entry. A list of three drivers gives
                    // three tag 3 entries, in order.
                    stream.writeMessage(3, withTypes, withTypes ? FoundDriver.class : null, foundDriver);
                }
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

    private static void describeTo(FoundDriversMessage message, MessageBuilder builder, StateProvider provider) {
        builder.writeText("FoundDriversMessage{");
        // When isReady is true, only the type name and "..}" are printed.
        if (provider.isReady()) {
            builder.writeText("..}");
        } else {
            TextFieldPrinter fieldPrinter = new TextFieldPrinter(builder, provider);
            fieldPrinter.printMessage(2, "searchId*", message.searchId);
            // The list label carries no asterisk because the field is optional.
            fieldPrinter.printList(3, "foundDrivers", message.foundDrivers);
            builder.writeText("}");
        }
    }

    @Override
    public final boolean readField(MessageReader stream, ExpandablePanel messageFactory, int nextTag) {
        return readField(this, stream, messageFactory, nextTag);
    }

    private static boolean readField(FoundDriversMessage message, MessageReader stream, ExpandablePanel messageFactory, int nextTag) {
        switch (nextTag) {
            case 2: {
                message.searchId = (EntityId) stream.readMessage(messageFactory);
                break;
            }
            case 3: {
                // The list is created on the first tag 3 entry only. A message that had no entries
                // keeps foundDrivers null.
                if (message.foundDrivers == null) {
                    message.foundDrivers = new ArrayList<FoundDriver>();
                }
                // Entries are appended to whatever list is already present. Merging into a message
                // that already holds drivers adds to it rather than replacing it.
                message.foundDrivers.add((FoundDriver) stream.readMessage(messageFactory));
                break;
            }
            default:
                return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        // MessageSerializer is given this message and 17, and Logger.format produces the text.
        MessageSerializer formatter = new MessageSerializer(this, 17);
        int marker = MessageSupport.marker;
        return Logger.format(formatter);
    }
}
