package app.screen3;

/**
 * The referral share screen's only event: leaving.
 */
public enum ShareExitEvent {
    EXIT
}
