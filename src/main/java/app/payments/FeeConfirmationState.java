/*
 * The two outcomes: fee confirmation required, or failed.
 */
package app.payments;

public enum FeeConfirmationState {
    CONFIRM_FEE_REQUIRED,
    FAILED
}
