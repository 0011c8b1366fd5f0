package app.strings;

/**
 * One link of a name/value list: primary holds the name, secondary the value and next the
 * following link. The list a toString builder prints starts with an empty head link.
 */
public class BatteryManager {
    public final int kind;
    public Object primary;
    public Object secondary;
    public Object next;

    public BatteryManager(int kind) {
        this.kind = kind;
    }
}
