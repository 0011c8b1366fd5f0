package app.validation;

/**
 * The state of an entered value: valid, invalid, or valid but not available.
 */
public enum ValidationStatus {
    VALID,
    INVALID,
    UNAVAILABLE
}
