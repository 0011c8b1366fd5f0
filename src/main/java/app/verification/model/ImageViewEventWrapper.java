/*
 * Carries an Enum key and a payload through EnumValuePair, adding no behaviour.
 */
package app.verification.model;

import app.wiring.EnumValuePair;

public final class ImageViewEventWrapper extends EnumValuePair {
  public ImageViewEventWrapper(Enum key, Object value) {
    super(key, value);
  }
}
