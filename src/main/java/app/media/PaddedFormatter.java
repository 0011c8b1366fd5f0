package app.media;

/**
 * Writes whole numbers as decimal digits left-padded with zeros to a fixed width, reusing one
 * buffer of the capacity it was made with (TimestampNode builds "yyyy-MM-ddTHH:mm:ss.SSS" from
 * the parts of a date this way).
 */
public final class PaddedFormatter {
    public final StringBuilder buffer;

    public PaddedFormatter(int capacity) {
        this.buffer = new StringBuilder(capacity);
    }

    /**
     * value left-padded with '0' to width digits: pad(f, 7, 2) gives "07", pad(f, 5, 3) "005";
     * a value with more digits than width is kept whole.
     */
    public static String pad(PaddedFormatter formatter, long value, int width) {
        StringBuilder sb = formatter.buffer;
        sb.setLength(0);
        String digits = Long.toString(value);
        for (int i = digits.length(); i < width; i++) {
            sb.append('0');
        }
        sb.append(digits);
        return sb.toString();
    }
}
