// Stand-in for an SDK's protobuf-lite telemetry envelope (library internals, not served): session, name and event or error code.
package app.proto;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class Envelope {
    public String sessionId = "";
    public String name = "";
    public int eventCode;
    public int errorCode;

    public static void setEventCode(Envelope envelope, EventCode code) {
        envelope.eventCode = code.number;
    }

    public static void setErrorCode(Envelope envelope, ErrorCode code) {
        envelope.errorCode = code.number;
    }

    public Envelope copy() {
        Envelope copy = new Envelope();
        copy.sessionId = sessionId;
        copy.name = name;
        copy.eventCode = eventCode;
        copy.errorCode = errorCode;
        return copy;
    }

    /**
     * Writes Java DataOutput fields (modified-UTF strings, four-byte ints) rather than the
     * protobuf wire format a protobuf-lite message's toByteArray writes, so these bytes do not
     * parse as that message.
     */
    public byte[] toByteArray() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (DataOutputStream out = new DataOutputStream(bytes)) {
            out.writeUTF(sessionId);
            out.writeUTF(name);
            out.writeInt(eventCode);
            out.writeInt(errorCode);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    /** Edits a copy of the envelope, as protobuf-lite builders do. */
    public static final class Builder {
        public Envelope instance;
        private boolean built;

        public Builder(Envelope instance) {
            this.instance = instance;
        }

        public void copyOnWrite() {
            if (built) {
                instance = instance.copy();
                built = false;
            }
        }

        public Envelope build() {
            built = true;
            return instance;
        }
    }
}
