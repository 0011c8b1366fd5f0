package app.doh;

import java.util.Arrays;

/**
 * Wrapper giving a byte[][] deep equals and hashCode
 */
public final class ByteMatrixKey {

    /**
     * Compared and hashed by content rather than by array identity, so two separately built but
     * equal key sets give equal records.
     */
    public final byte[][] rows;
    public byte[] digest;

    public ByteMatrixKey(final byte[][] rows) {
        this.rows = rows;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || ByteMatrixKey.class != o.getClass()) return false;
        final ByteMatrixKey that = (ByteMatrixKey) o;
        // deepEquals also compares each inner byte[] element by element and treats two null
        // matrices as equal.
        return Arrays.deepEquals(rows, that.rows);
    }

    @Override
    public final int hashCode() {
        return java.util.Arrays.deepHashCode(rows);
    }

}
