/*
 * Holds ValidationKind's entries as EnumEntries, built once on class load.
 */
package app.passenger.ui;

import app.validation.ValidationKind;

public abstract class TimeZoneResponseToString {
    public static final kotlin.enums.EnumEntries validator = kotlin.enums.EnumEntriesKt.enumEntries(ValidationKind.values());
}
