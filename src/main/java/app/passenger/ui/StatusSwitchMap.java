package app.passenger.ui;

import ui.contract.MessageType2;

/**
 * Maps enum ordinals for a switch; only ordinal 2 maps to case 1 and all others stay 0.
 */
public abstract class StatusSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] iArr = new int[MessageType2.values().length];
        try {
            iArr[2] = 1;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = iArr;
    }
}
