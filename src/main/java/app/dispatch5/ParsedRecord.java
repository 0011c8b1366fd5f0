package app.dispatch5;

/**
 * One DNS answer record: the owner name, record type, time to live and record data.
 */
public final class ParsedRecord {
    public final byte[] name;
    public final int ttl;
    public final int type;
    public final byte[] rdata;

    public ParsedRecord(byte[] bArr, int i, int i2, byte[] bArr2) {
        this.name = bArr;
        this.type = i;
        this.ttl = i2;
        this.rdata = bArr2;
    }
}
