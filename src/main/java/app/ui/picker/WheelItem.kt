package app.ui.picker

import java.util.Locale

/**
 * One number on an hour or minute wheel, shown with two digits (5 shows as "05").
 */
public class WheelItem(val value: Int) {

    public override fun toString(): String = String.format(Locale.US, "%02d", value)

    public override fun equals(other: Any?): Boolean = other is WheelItem && other.value == value

    public override fun hashCode(): Int = value
}
