/*
 * Immutable pair of an int point-state code and a nullable Long time, with value equality on both.
 * equals compares time with Objects.equals, so two null times match. hashCode runs the state
 * through PointStates.ordinal rather than hashing the raw int.
 */
package app.presenter.state;

import java.util.Objects;

import enums.PointStates;

public final class PointInfo {
    public final int state;
    public final Long time;

    public PointInfo(int state, Long time) {
        this.state = state;
        this.time = time;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PointInfo point = (PointInfo) o;
        return state == point.state && Objects.equals(time, point.time);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(PointStates.ordinal(state), time);
    }

    @SuppressWarnings("SwitchIntDef")
    @Override
    public final String toString() {
        String state = "null";
        // Codes 1 to 4 map to names, and any other code, such as 0, leaves the text "null". For
        // example, state 3 with time 1200 prints PointInfo{state=TIME, time=1200}.
        switch (this.state) {
            case 1: {
                state = "EMPTY";
                break;
            }
            case 2: {
                state = "PROGRESS";
                break;
            }
            case 4: {
                state = "DRAGGING";
                break;
            }
            case 3: {
                state = "TIME";
                break;
            }
        }
        return "PointInfo{" + "state=" + state + ", time=" + time + '}';
    }
}
