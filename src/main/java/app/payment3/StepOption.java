package app.payment3;

/**
 * Options of a flow step.
 */
public enum StepOption {
    ALLOW_SKIP
}
