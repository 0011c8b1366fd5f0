package app.view.binding;

import enumutil.IntEnums;

/**
 * Maps the first three positions of IntEnums.values(3) to case numbers 1, 2 and 3. Any further
 * slots stay 0.
 */
public abstract class ResultSwitchMap {
    public static final int[] mapping;

    static {
        int[] values = new int[IntEnums.values(3).length];
        try {
            values[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            values[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            values[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        mapping = values;
    }
}
