package schema;

import app.util4.KeyValueEntry;

/**
 * How one message is written to the log: its id and name, whether the message as a whole is
 * shortened, and the specs of its fields, each entry keyed by the field's number.
 */
public final class MessageSpec {
    public final int id;
    public final String name;
    public final boolean collapsed;
    public final KeyValueEntry[] fields;

    public MessageSpec(int id, String name, boolean collapsed, KeyValueEntry[] fields) {
        this.id = id;
        this.name = name;
        this.collapsed = collapsed;
        this.fields = fields;
    }
}
