/*
 * Four send-result events: allowing a send, progress, error and success.
 */
package app.verification.model;

public enum SendResultEvent {
  ALLOW_SEND,
  SHOW_PROGRESS,
  SHOW_ERROR,
  SHOW_SUCCESS,
}
