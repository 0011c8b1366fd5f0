package records;

/**
 * One value the session keeps, by its key.
 */
public final class Record {
    public final String key;
    public final String value;

    public Record(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
