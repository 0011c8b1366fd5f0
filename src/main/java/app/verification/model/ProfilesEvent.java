/*
 * Enumerates three profiles events: showing the profiles, selecting one, and enabling the login
 * button.
 */
package app.verification.model;

public enum ProfilesEvent {
  SHOW_PROFILES,
  SET_SELECTED_PROFILE_ID,
  SET_LOGIN_BUTTON_ENABLED,
}
