/*
 * A single-constant enum; SHOW_IMAGE is the only image-view event defined.
 */
package app.verification.model;

public enum ImageViewEvent {
  SHOW_IMAGE,
}
