package tasks;

/**
 * One step of a screen's flow: the screen starts it, stops it before starting the next one, and
 * completes it when the step's own event arrives. A step reacts only to the hooks it overrides;
 * a plain Task is the idle step a screen holds before its first one.
 */
public class Task {
    /** A tag that the subclass passes up; every step of the account flow uses 10. */
    public final int kind;

    public Task(int kind) {
        this.kind = kind;
    }

    public void start() {
    }

    public void stop() {
    }

    public void complete() {
    }
}
