package app.util2;

/**
 * A binary loaded into a crashed process: its name, where it was mapped, its size and, when
 * known, its uuid.
 */
public final class BinaryMapping {
    public final long baseAddress;
    public final long size;
    public final String name;
    public final String uuid;

    public BinaryMapping(long baseAddress, long size, String name, String uuid) {
        this.baseAddress = baseAddress;
        this.size = size;
        this.name = name;
        this.uuid = uuid;
    }
}
