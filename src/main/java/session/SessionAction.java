package session;

/**
 * Keys for account session events: leaving the screen, or logging out.
 */
public enum SessionAction {
  EXIT,
  LOGOUT_ACCOUNT,
}
