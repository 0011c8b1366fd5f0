package enumutil;

/**
 * Values of an enum kept as plain ints: the constants of an n-valued enum are 1 to n, in
 * declaration order, so slot i of the array holds constant i + 1.
 */
public final class IntEnums {
    private IntEnums() {
    }

    /**
     * A fresh array of the count constants, 1 to count; callers may size tables by its length.
     */
    public static int[] values(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }
}
