// Stand-in for play-services-measurement's event message (measurement proto internals, not served): an event's name, timestamps and parameters, encoded in the stand-in's own binary form.
package com.google.android.gms.internal.measurement;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class k1_2 {
    private String name = "";
    private long timestamp;
    private long previousTimestamp;
    private final List<n1> params = new ArrayList<>();

    /** A builder of a new empty event. */
    public static j1 E() {
        return new j1(new k1_2());
    }

    public static void z(k1_2 event, String name) {
        event.name = name;
    }

    public static void B(long timestamp, k1_2 event) {
        event.timestamp = timestamp;
    }

    public static void A(long previousTimestamp, k1_2 event) {
        event.previousTimestamp = previousTimestamp;
    }

    public static void y(k1_2 event, n1 param) {
        event.params.add(param);
    }

    /** The parameters. */
    public List<n1> G() {
        return params;
    }

    /** The name. */
    public String F() {
        return name;
    }

    /** The timestamp in milliseconds. */
    public long D() {
        return timestamp;
    }

    /** The timestamp of the previous event of the same name. */
    public long C() {
        return previousTimestamp;
    }

    /** The encoded event. */
    public byte[] c() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (DataOutputStream out = new DataOutputStream(bytes)) {
            out.writeUTF(name);
            out.writeLong(timestamp);
            out.writeLong(previousTimestamp);
            n1.writeList(out, params);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    k1_2 copy() {
        k1_2 copy = new k1_2();
        copy.name = name;
        copy.timestamp = timestamp;
        copy.previousTimestamp = previousTimestamp;
        copy.params.addAll(params);
        return copy;
    }

    /** Reads the encoded fields over this event's; the parameters read are added to its own. */
    void mergeFrom(byte[] data) throws IOException {
        try (DataInputStream in = new DataInputStream(new ByteArrayInputStream(data))) {
            name = in.readUTF();
            timestamp = in.readLong();
            previousTimestamp = in.readLong();
            params.addAll(n1.readList(in));
        } catch (RuntimeException e) {
            throw new IOException("Malformed event", e);
        }
    }
}
