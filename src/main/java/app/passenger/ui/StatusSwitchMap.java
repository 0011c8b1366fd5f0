/*
 * Table sized to MessageStyle's constant count, with index 2 set to 1 and every other slot left at
 * 0.
 */
package app.passenger.ui;

import ui.contract.MessageStyle;

public abstract class StatusSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] iArr = new int[MessageStyle.values().length];
        try {
            iArr[2] = 1;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = iArr;
    }
}
