package domain;

/**
 * Whether a step of the session is already done.
 */
public final class CompletionState {
    public final boolean completed;

    public CompletionState(boolean completed) {
        this.completed = completed;
    }
}
