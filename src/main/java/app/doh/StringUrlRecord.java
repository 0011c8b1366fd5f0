package app.doh;

import java.util.Objects;

/**
 * A URL record holding only a raw string value.
 */
public final class StringUrlRecord extends UrlRecordBase {

    public final String value;

    public StringUrlRecord(String value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof StringUrlRecord)) return false;
        final StringUrlRecord that = (StringUrlRecord) o;
        // A null value on this side throws NullPointerException. When the other record's value is
        // null, the result is false.
        return value.equals(that.value);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(value);
    }

}
