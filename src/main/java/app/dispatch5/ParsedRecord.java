package app.dispatch5;

/**
 * Holds a byte buffer region given by offset and length, plus a trailing array.
 */
public final class ParsedRecord {
    public final byte[] data;
    public final int length;
    public final int offset;
    public final byte[] tail;

    public ParsedRecord(byte[] bArr, int i, int i2, byte[] bArr2) {
        this.data = bArr;
        this.offset = i;
        this.length = i2;
        this.tail = bArr2;
    }
}
