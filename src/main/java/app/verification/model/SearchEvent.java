/*
 * Two search events: setting the search text and supplying phone codes.
 */
package app.verification.model;

public enum SearchEvent {
  SET_SEARCH_TEXT,
  SET_PHONE_CODES,
}
