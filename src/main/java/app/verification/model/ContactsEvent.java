/*
 * Enumerates ten contacts events, from display mode and items to links, email and calls.
 */
package app.verification.model;

public enum ContactsEvent {
  SET_MODE,
  SHOW_ITEMS,
  SHOW_SOCIALS,
  SHOW_POWERED_BY,
  HIDE_POWERED_BY,
  SHOW_BACK_BUTTON,
  OPEN_URL,
  SEND_EMAIL,
  REQUEST_CONFIRM_CALL,
  CALL,
}
