package app.passenger.ui;

import app.contract.DisplayState;

/**
 * Maps enum ordinals for a switch; only ordinal 2 maps to case 1 and all others stay 0.
 */
public abstract class OrderStatusSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] iArr = new int[DisplayState.values().length];
        try {
            iArr[2] = 1;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = iArr;
    }
}
