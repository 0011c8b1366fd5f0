package app.presentation3;

import app.common.RequestValidator;
import app.enums.EnumEntryList;
import ui.rows.RowType;

/**
 * Entry list built once from every row type, in declaration order.
 */
public abstract class EnumValues {
    public static final EnumEntryList allValues = RequestValidator.entriesOf(RowType.values());
}
