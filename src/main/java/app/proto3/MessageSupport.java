/*
 * Static helpers shared by messages. mergeFromReader reads a message's fields from a
 * MessageReader, handing each field id to the message and skipping the ones it refuses.
 * serializeTo writes a message's text form through the StateProvider registered for its id. The
 * other static methods forward to one of these two, and NO_TAG and all the flag constants equal 0.
 */
package app.proto3;

import java.io.IOException;

import app.request.ExpandablePanel;
import app.state2.StateDefaults;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;

public abstract class MessageSupport {
    public static final int NO_TAG = Message2.ZERO;
    /**
     * Messages read one of these in toString only so that this class is initialized first; they
     * all hold NO_TAG.
     */
    public static final int flags = NO_TAG, flag = NO_TAG, FLAG = NO_TAG, FLAGS = NO_TAG, defaultFlags = NO_TAG,
            formatFlags = NO_TAG, version = NO_TAG, protocolVersion = NO_TAG, mode = NO_TAG, printMode = NO_TAG,
            PRINT_MODE = NO_TAG, formatMode = NO_TAG, FORMAT_MODE = NO_TAG, FORMAT = NO_TAG, TEXT_OPTIONS = NO_TAG,
            INIT = NO_TAG, INIT_FLAG = NO_TAG, initMarker = NO_TAG, MARKER = NO_TAG, marker = NO_TAG, loadMarker = NO_TAG;

    /**
     * parseField gets each field id, and a false return makes the reader skip the value by its
     * wire type. Any failure is wrapped in an IOException naming the class, message id and field
     * id. Nested messages read through this same loop, so a deep failure is wrapped once per
     * enclosing level. The IOException escapes unchecked through sneakyThrow.
     */
    public static void mergeFromReader(Message2 message, MessageReader reader, ExpandablePanel registry) throws MessageException {
        try {
            int readTag = reader.readTag();
            // Stops at the end of input or at an end-group tag
            while (readTag != 0 && (readTag & 7) != 4) {
                // E.g. tag 26 is field 3 with wire type 2.
                int fieldId = readTag >>> 3;
                try {
                    if (!message.parseField(reader, registry, fieldId)) {
                        reader.skipField(readTag);
                    }
                    // The next tag is read inside the try, so a bad tag is reported against the
                    // field just read.
                    readTag = reader.readTag();
                } catch (Throwable e) {
                    String payloadJson = "Error while reading proto class=" + message.getClass().getSimpleName() + " messageId=" + message.getId() + " fieldId=" + fieldId;
                    throw new IOException(payloadJson, e);
                }
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public static void serializeTo(Message2 message, MessageBuilder builder) {
        // A state registered for the message id wins; otherwise the shared default is used.
        StateProvider stateProvider = (StateProvider) StateDefaults.cache.get(message.getId());
        if (stateProvider == null) {
            stateProvider = StateDefaults.defaultState;
        }
        message.writeFields(builder, stateProvider);
    }

    // mergeFromReader and serializeTo under the other names that messages call.

    public static void mergeFrom(Message2 message, MessageReader reader, ExpandablePanel registry) throws MessageException {
        mergeFromReader(message, reader, registry);
    }

    public static void read(Message2 message, MessageReader reader, ExpandablePanel registry) throws MessageException {
        mergeFromReader(message, reader, registry);
    }

    public static void merge(Message2 message, MessageReader reader, ExpandablePanel registry) throws MessageException {
        mergeFromReader(message, reader, registry);
    }

    public static void readFrom(Message2 message, MessageReader reader, ExpandablePanel registry) throws MessageException {
        mergeFromReader(message, reader, registry);
    }

    public static void decode(Message2 message, MessageReader reader, ExpandablePanel registry) throws MessageException {
        mergeFromReader(message, reader, registry);
    }

    public static void readMessage(Message2 message, MessageReader reader, ExpandablePanel registry) throws MessageException {
        mergeFromReader(message, reader, registry);
    }

    public static void mergeMessage(Message2 message, MessageReader reader, ExpandablePanel registry) throws MessageException {
        mergeFromReader(message, reader, registry);
    }

    public static void parseFrom(Message2 message, MessageReader reader, ExpandablePanel registry) throws MessageException {
        mergeFromReader(message, reader, registry);
    }

    public static void readFields(Message2 message, MessageReader reader, ExpandablePanel registry) throws MessageException {
        mergeFromReader(message, reader, registry);
    }

    public static void appendTo(Message2 message, MessageBuilder builder) {
        serializeTo(message, builder);
    }

    public static void encode(Message2 message, MessageBuilder builder) {
        serializeTo(message, builder);
    }

    public static void append(Message2 message, MessageBuilder builder) {
        serializeTo(message, builder);
    }

    public static void describe(Message2 message, MessageBuilder builder) {
        serializeTo(message, builder);
    }

    public static void appendUnknownFields(Message2 message, MessageBuilder builder) {
        serializeTo(message, builder);
    }

    public static void print(Message2 message, MessageBuilder builder) {
        serializeTo(message, builder);
    }

    public static void serialize(Message2 message, MessageBuilder builder) {
        serializeTo(message, builder);
    }

    public static void appendMessage(Message2 message, MessageBuilder builder) {
        serializeTo(message, builder);
    }

    public static void writeDebugTo(Message2 message, MessageBuilder builder) {
        serializeTo(message, builder);
    }

    public static void appendDebug(Message2 message, MessageBuilder builder) {
        serializeTo(message, builder);
    }

    public static void encodeTo(Message2 message, MessageBuilder builder) {
        serializeTo(message, builder);
    }

    public static void toBuffer(Message2 message, MessageBuilder builder) {
        serializeTo(message, builder);
    }

    public static void describeTo(Message2 message, MessageBuilder builder) {
        serializeTo(message, builder);
    }

    public static void appendFields(Message2 message, MessageBuilder builder) {
        serializeTo(message, builder);
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes the cast a no-op, so the original throwable propagates unchanged.
        throw (T) thrown;
    }
}
