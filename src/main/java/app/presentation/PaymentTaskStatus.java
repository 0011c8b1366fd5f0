package app.presentation;

/**
 * Progress of a payment or upload task shown on an item's button.
 */
public enum PaymentTaskStatus {
    PENDING,
    LOADING,
    COMPLETE
}
