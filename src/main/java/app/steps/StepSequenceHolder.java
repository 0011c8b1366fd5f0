package app.steps;

import io.reactivex.rxjava3.functions.Cancellable;

/**
 * Holds a step sequence and the task it is waiting on; ScheduledAction kind 7 cancels that task
 * and clears it.
 */
public class StepSequenceHolder {
    public StepSequence sequence;
    public Cancellable pendingTask;
}
