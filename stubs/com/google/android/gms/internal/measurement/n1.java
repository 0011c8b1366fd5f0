// Stand-in for play-services-measurement's event parameter message (measurement proto internals, not served): a named string, long, float or double value, or a list of nested bundles.
package com.google.android.gms.internal.measurement;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class n1 {
    private static final int NONE = 0;
    private static final int STRING = 1;
    private static final int LONG = 2;
    private static final int FLOAT = 3;
    private static final int DOUBLE = 4;

    private final String name;
    private final int type;
    private final String stringValue;
    private final long longValue;
    private final float floatValue;
    private final double doubleValue;
    /** Nested parameters: for a bundle array, one element per bundle, each holding that bundle's entries. */
    private final z2_2 nested;

    private n1(String name, int type, String stringValue, long longValue, float floatValue, double doubleValue, z2_2 nested) {
        this.name = name;
        this.type = type;
        this.stringValue = stringValue;
        this.longValue = longValue;
        this.floatValue = floatValue;
        this.doubleValue = doubleValue;
        this.nested = nested;
    }

    public static n1 ofString(String name, String value) {
        return new n1(name, STRING, value, 0L, 0f, 0d, new z2_2());
    }

    public static n1 ofLong(String name, long value) {
        return new n1(name, LONG, null, value, 0f, 0d, new z2_2());
    }

    public static n1 ofFloat(String name, float value) {
        return new n1(name, FLOAT, null, 0L, value, 0d, new z2_2());
    }

    public static n1 ofDouble(String name, double value) {
        return new n1(name, DOUBLE, null, 0L, 0f, value, new z2_2());
    }

    public static n1 ofNested(String name, List<n1> nested) {
        z2_2 list = new z2_2();
        list.addAll(nested);
        return new n1(name, NONE, null, 0L, 0f, 0d, list);
    }

    /** The name. */
    public String G() {
        return name;
    }

    public boolean J() {
        return type == DOUBLE;
    }

    public double r() {
        return doubleValue;
    }

    public boolean K() {
        return type == FLOAT;
    }

    public float y() {
        return floatValue;
    }

    public boolean L() {
        return type == LONG;
    }

    public long D() {
        return longValue;
    }

    public boolean N() {
        return type == STRING;
    }

    public String H() {
        return stringValue;
    }

    /** The nested parameters. */
    public z2_2 I() {
        return nested;
    }

    @Override
    public String toString() {
        return name + "=" + (type == STRING ? stringValue : type == LONG ? String.valueOf(longValue)
                : type == FLOAT ? String.valueOf(floatValue) : type == DOUBLE ? String.valueOf(doubleValue) : nested.toString());
    }

    static void writeList(DataOutputStream out, List<n1> params) throws IOException {
        out.writeInt(params.size());
        for (n1 param : params) {
            out.writeUTF(param.name);
            out.writeByte(param.type);
            switch (param.type) {
                case STRING:
                    out.writeUTF(param.stringValue);
                    break;
                case LONG:
                    out.writeLong(param.longValue);
                    break;
                case FLOAT:
                    out.writeFloat(param.floatValue);
                    break;
                case DOUBLE:
                    out.writeDouble(param.doubleValue);
                    break;
                default:
                    writeList(out, param.nested);
            }
        }
    }

    static List<n1> readList(DataInputStream in) throws IOException {
        int count = in.readInt();
        List<n1> params = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            String name = in.readUTF();
            int type = in.readByte();
            switch (type) {
                case STRING:
                    params.add(ofString(name, in.readUTF()));
                    break;
                case LONG:
                    params.add(ofLong(name, in.readLong()));
                    break;
                case FLOAT:
                    params.add(ofFloat(name, in.readFloat()));
                    break;
                case DOUBLE:
                    params.add(ofDouble(name, in.readDouble()));
                    break;
                case NONE:
                    params.add(ofNested(name, readList(in)));
                    break;
                default:
                    throw new IOException("Unknown parameter type " + type);
            }
        }
        return params;
    }
}
