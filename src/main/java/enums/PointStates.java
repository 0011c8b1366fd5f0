package enums;

/**
 * Int codes of a point's state: 1 EMPTY, 2 PROGRESS, 3 TIME, 4 DRAGGING; 0 stands for no state.
 */
public final class PointStates {
    public static final int EMPTY = 1;
    public static final int PROGRESS = 2;
    public static final int TIME = 3;
    public static final int DRAGGING = 4;

    private PointStates() {
    }

    /**
     * Zero-based position of a state code; no state has no position.
     */
    public static int ordinal(int state) {
        if (state == 0) {
            throw null;
        }
        return state - 1;
    }
}
