package app.proto3;

import java.io.IOException;

import app.request.ExpandablePanel;
import app.state2.StateDefaults;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;

public abstract class MessageSupport {
    public static final int NO_TAG = Message2.ZERO;

    /**
     * Parses until end of input, or until an end-group tag, which is consumed. Fields that
     * parseField declines are skipped. Any failure is wrapped with the class, message id and field
     * id, then rethrown unchecked.
     */
    public static void mergeFromReader(Message2 message, MessageReader reader, ExpandablePanel registry) throws MessageException {
        try {
            int readTag = reader.readTag();
            // Stops at the end of input or at an end-group tag
            while (readTag != 0 && (readTag & 7) != 4) {
                int fieldId = readTag >>> 3;
                try {
                    if (!message.parseField(reader, registry, fieldId)) {
                        reader.skipField(readTag);
                    }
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
        // Ids with no registered state fall back to DEFAULT_STATE.
        StateProvider stateProvider = (StateProvider) StateDefaults.STATES_BY_ID.get(message.getId());
        if (stateProvider == null) {
            stateProvider = StateDefaults.DEFAULT_STATE;
        }
        message.writeFields(builder, stateProvider);
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
