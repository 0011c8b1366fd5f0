package app.ipranges;

/**
 * Maps a zero-based index to an address string.
 */
public interface IpGenerator {

    // zero-based
    String addressAt(long index);

    /**
     * Valid indexes run from 0 to count() - 1.
     */
    long count();

}
