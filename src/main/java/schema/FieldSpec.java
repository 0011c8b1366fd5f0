package schema;

import app.util4.KeyValueEntry;

/**
 * How one field of a message is written to the log: its name, whether it is left out, whether
 * its value is shortened to "{..}", and the specs of the messages nested in it, each entry keyed
 * by the nested message's id.
 */
public final class FieldSpec {
    public final String name;
    public final boolean skipped;
    public final boolean collapsed;
    public final KeyValueEntry[] nested;

    public FieldSpec(String name, boolean skipped, boolean collapsed, KeyValueEntry[] nested) {
        this.name = name;
        this.skipped = skipped;
        this.collapsed = collapsed;
        this.nested = nested;
    }
}
