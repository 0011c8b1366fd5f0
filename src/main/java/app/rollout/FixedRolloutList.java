/*
 * RolloutAssignments subclass that only passes its starting list up and adds no behavior.
 */
package app.rollout;

import java.util.List;

public final class FixedRolloutList extends RolloutAssignments {
    public FixedRolloutList(List list) {
        super(list);
    }
}
