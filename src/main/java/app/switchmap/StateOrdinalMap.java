/*
 * Maps StateKind ordinals to switch case numbers: slot 0 holds 1, slot 1 holds 2, and every other
 * slot stays 0, one slot per StateKind value.
 */
package app.switchmap;

import app.state.StateKind;

public abstract class StateOrdinalMap {
    public static final int[] $SwitchMap$app$state$StateKind;

    static {
        int[] is = new int[StateKind.values().length];
        try {
            is[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[1] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$state$StateKind = is;
    }
}
