/*
 * Holds one day picker entry as a display label and the timestamp it stands for; two items are
 * equal only when both fields match, and the label is its text form.
 */
package app.ui.picker

public class DayItem {
    val label: String
    val timestamp: Long

    public constructor(value: String, timestamp: Long) {
        this.label = value
        this.timestamp = timestamp
    }

    public override fun toString(): String {
        return label
    }

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DayItem) return false
        if (label != other.label) return false
        if (timestamp != other.timestamp) return false
        return true
    }

    public override fun hashCode(): Int {
        var result = label.hashCode() * 31
        // Folds the high 32 bits of the timestamp into the low ones before truncating to Int, so
        // timestamps that differ only in their high bits still hash apart.
        result += (timestamp xor (timestamp ushr 32)).toInt()

        return result
    }
}
