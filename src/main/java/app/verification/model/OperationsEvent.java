/*
 * Enumerates eight operations events: texts, progress, listing, time updates, images, and CUSTOM.
 */
package app.verification.model;

public enum OperationsEvent {
  SET_TEXTS,
  SHOW_PROGRESS,
  SHOW_OPERATIONS,
  UPDATE_TIME,
  SHOW_UPDATE_AVAILABLE_SWITCH,
  SHOW_DEMO_IMAGE,
  SHOW_PROD_IMAGE,
  CUSTOM,
}
