/*
 * Unchangeable overlay state of label, priority and active flag; label and priority may be null.
 */
package app.eta;

public final class StateSnapshot {

    public final String label;
    public final Integer priority;
    public final boolean active;

    public StateSnapshot(String l, Integer r, boolean h){
        this.label = l;
        this.priority = r;
        this.active = h;
    }

}
