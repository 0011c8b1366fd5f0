package operations;

/**
 * Actions of the operations screen: leaving it, and processing the operation chosen on one of its
 * two counters.
 */
public enum OperationAction {
    EXIT,
    PROCESS_CHOSEN_OPERATION;
}
