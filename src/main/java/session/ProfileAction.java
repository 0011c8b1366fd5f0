package session;

/**
 * Keys for profile choice events: a profile was selected, or the public sign-up flow was taken.
 */
public enum ProfileAction {
  PROFILE_SELECTED,
  PUBLIC_SIGN_UP,
}
