package app.screen3;

/**
 * The safety onboarding screen's only event: leaving.
 */
public enum SafetyExitEvent {
    EXIT
}
