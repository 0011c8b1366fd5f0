/*
 * Carries an optional passenger under tag 2 and a repeated list of favorite addresses under tag 3,
 * with type id 234. No field is required: isInitialized returns true, and writeFields skips null
 * values without throwing. Each address is written as its own tag 3 entry. readField appends each
 * incoming tag 3 entry to a list it creates on first use.
 */
package app.messages;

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

public final class FoundPassenger implements Message2 {

    public Passenger passenger;
    public ArrayList<FavoriteAddress> favoriteAddresses;

    public FoundPassenger() {
    }

    @Override
    public final boolean isInitialized() {
        // There are no required fields, so any instance counts as initialized, even one with every
        // field null.
        return true;
    }

    @Override
    public final int getId() {
        return 234;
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
    public final void writeTo(MessageWriter writer, boolean withTypes, Class extension) throws IOException {
        if (extension != null && !(extension.equals(FoundPassenger.class))) {
            // Any extension class other than this one is refused with RuntimeException.
            throw new RuntimeException(FoundPassenger.class + " does not extends " + extension);
        }
        writer.writeInt(1, getId());
        writeFields(this, writer, withTypes, extension);
    }

    private static void writeFields(FoundPassenger message, MessageWriter writer, boolean withTypes, Class extension) throws IOException {
        // Naming this class is handled as no extension, so the fields below get written.
        if (extension != null && extension.equals(FoundPassenger.class)) {
            extension = null;
        }
        if (extension == null) {
            // A null passenger is skipped, so tag 2 is absent and reads back as null.
            if (message.passenger != null)
                writer.writeMessage(2, withTypes, withTypes ? Passenger.class : null, message.passenger);
            // A null list and an empty list both produce no tag 3 entries.
            if (message.favoriteAddresses != null) {
                for (FavoriteAddress element : message.favoriteAddresses) {
                    // One tag 3 entry per address, in list order. Two addresses give two entries.
                    writer.writeMessage(3, withTypes, withTypes ? FavoriteAddress.class : null, element);
                }
            }
        }
    }

    @Override
    public final void describeTo(MessageBuilder builder, StateProvider provider) {
        describeTo(this, builder, provider);
    }

    private static void describeTo(FoundPassenger message, MessageBuilder builder, StateProvider provider) {
        builder.writeText("FoundPassenger{");
        // When isReady is true, only "FoundPassenger{..}" is printed.
        if (provider.isReady()) {
            builder.writeText("..}");
        } else {
            TextFieldPrinter fieldPrinter = new TextFieldPrinter(builder, provider);
            // The labels have no asterisk because neither field is required.
            fieldPrinter.printMessage(2, "passenger", message.passenger);
            fieldPrinter.printList(3, "favoriteAddresses", message.favoriteAddresses);
            builder.writeText("}");
        }
    }

    @Override
    public final boolean readField(MessageReader stream, ExpandablePanel messageFactory, int nextTag) {
        return readField(this, stream, messageFactory, nextTag);
    }

    private static boolean readField(FoundPassenger message, MessageReader stream, ExpandablePanel messageFactory, int nextTag) {
        switch (nextTag) {
            case 2: {
                // A repeated tag 2 replaces the earlier passenger.
                message.passenger = (Passenger) stream.readMessage(messageFactory);
                break;
            }
            case 3: {
                // The list is created lazily, so a message with no addresses keeps the field null
                // rather than empty.
                if (message.favoriteAddresses == null) {
                    message.favoriteAddresses = new ArrayList<FavoriteAddress>();
                }
                // Each entry is appended. Merging into a message that already has addresses
                // extends the existing list.
                message.favoriteAddresses.add((FavoriteAddress) stream.readMessage(messageFactory));
                break;
            }
            default:
                // Unrecognized tags are reported back with false.
                return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        // MessageSerializer is given this message and 18, and Logger.format produces the string.
        MessageSerializer formatter = new MessageSerializer(this, 18);
        int marker = MessageSupport.marker;
        return Logger.format(formatter);
    }
}
