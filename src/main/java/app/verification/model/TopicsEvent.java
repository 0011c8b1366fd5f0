/*
 * A single-constant enum whose only event shows the topics.
 */
package app.verification.model;

public enum TopicsEvent {
  SHOW_TOPICS,
}
