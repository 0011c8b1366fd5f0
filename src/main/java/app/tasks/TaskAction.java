package app.tasks;

/**
 * Retry task of a verification step: kind 16 runs the stored action for the step (target), as
 * the step's TryAgainState does once the user stops the retry.
 */
public final class TaskAction implements Runnable {
    public final int kind;
    public final Object target;
    public final Runnable action;

    public TaskAction(int kind, Object target, Runnable action) {
        this.kind = kind;
        this.target = target;
        this.action = action;
    }

    @Override
    public void run() {
        this.action.run();
    }
}
