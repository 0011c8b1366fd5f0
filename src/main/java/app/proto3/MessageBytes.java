package app.proto3;

import app.helper.MessageWriter;
import app.request.ExpandablePanel;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * A message's wire bytes, for a request that carries another message in a bytes field.
 */
public final class MessageBytes {

    private MessageBytes() {
    }

    /** Writes the message as the connection writes it (no type id check). */
    public static byte[] serialize(Message2 message) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        message.writeTo(new MessageWriter(out), false, null);
        return out.toByteArray();
    }

    /**
     * Reads back a message written by serialize, looking its type up in the registry; a message
     * of another type than expected throws ClassCastException.
     */
    public static <T extends Message2> T parse(byte[] bytes, Class<T> type, ExpandablePanel registry) {
        return type.cast(new MessageReader(bytes.length, bytes).readMessage(registry));
    }
}
