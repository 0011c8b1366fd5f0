/*
 * Five web-payment events: the back button, a URL or page body, and two 3DS cancellation cases.
 */
package app.verification.model;

public enum WebPaymentEvent {
  SHOW_BACK_BUTTON,
  OPEN_URL,
  OPEN_PAGE_BODY,
  SHOW_CANCEL_3DS_DIALOG,
  IMPOSSIBLE_TO_CANCEL_3DS,
}
