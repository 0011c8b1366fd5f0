package app.serialization;

import app.rpc.message.MessageBuffer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Serializes a request message into the bytes of a request's payload.
 */
public final class PayloadSerializer {

    private PayloadSerializer() {
    }

    public static byte[] toBytes(MessageBuffer message) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        message.writeTo(out);
        return out.toByteArray();
    }
}
