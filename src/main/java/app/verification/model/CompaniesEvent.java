/*
 * Enumerates eight companies events covering progress, exit, logout, listing and selection.
 */
package app.verification.model;

public enum CompaniesEvent {
  SHOW_PROGRESS,
  HIDE_PROGRESS,
  ALLOW_EXIT,
  ALLOW_LOGOUT,
  SHOW_NO_COMPANIES_NOTIFICATION,
  SHOW_COMPANIES,
  SET_LOGIN_BUTTON_ENABLED,
  SET_SELECTED_COMPANY_ID,
}
