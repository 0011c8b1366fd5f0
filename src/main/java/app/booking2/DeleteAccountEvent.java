package app.booking2;

/**
 * The profile deletion screen's events: the passenger confirms the deletion or leaves.
 */
public enum DeleteAccountEvent {
    CONFIRM,
    CANCEL
}
