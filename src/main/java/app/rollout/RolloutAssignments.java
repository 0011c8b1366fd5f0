/*
 * Keeps its own copy of a list of rollout assignments plus a cursor into it. Synchronized methods
 * return a read-only snapshot, hand out entries in turn, or replace the contents.
 */
package app.rollout;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RolloutAssignments {
    public int position;
    public ArrayList assignments;

    public RolloutAssignments(List list) {
        position = 0;
        assignments = new ArrayList(list);
    }

    public synchronized List getAssignments() {
        return Collections.unmodifiableList(new ArrayList(assignments));
    }

    /**
     * Hands out entries round robin: with three entries, calls return indices 0, 1, 2, then 0
     * again. An empty list throws IndexOutOfBoundsException.
     */
    public synchronized Object nextAssignment() {
        int i = position;
        ArrayList arrayList = assignments;
        if (i >= arrayList.size()) {
            position = 0;
        }
        return arrayList.get(position++);
    }

    /**
     * Uses the current cursor value as the cap. With position 2 and five entries, only the first
     * two are kept. The method returns whether addAll changed the list.
     */
    public synchronized boolean setAssignments(List list) {
        assignments.clear();
        if (list.size() > position) {
            Log.w("FirebaseCrashlytics", "Ignored " + 0 + " entries when adding rollout assignments. Maximum allowable: " + position, null);
            List sublist = list.subList(0, position);
            return assignments.addAll(sublist);
        }
        return assignments.addAll(list);
    }

    public RolloutAssignments() {}
}
