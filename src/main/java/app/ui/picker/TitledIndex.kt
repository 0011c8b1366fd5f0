/*
 * Holds a display label with an integer index and is used as the AM/PM wheel entries. Two items
 * are equal only when both fields match.
 */
package app.ui.picker

public class TitledIndex {
    val label: String
    val index: Int

    public constructor(value: String, index: Int) {
        this.label = value
        this.index = index
    }

    public override fun toString(): String {
        return label
    }

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TitledIndex) return false
        if (label != other.label) return false
        if (index != other.index) return false
        return true
    }

    public override fun hashCode(): Int {
        var result = label.hashCode() * 31
        // The hash is the label's hash times 31 plus the index.
        result += index

        return result
    }
}
