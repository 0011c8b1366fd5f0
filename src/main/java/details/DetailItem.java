package details;

/**
 * One row of a details list: its kind (an ordinal plus one: 1 measure with option, 2 date, 3 time,
 * 4 measure) and its value.
 */
public final class DetailItem {
    public final int type;
    public final Object value;

    public DetailItem(int type, Object value) {
        this.type = type;
        this.value = value;
    }
}
