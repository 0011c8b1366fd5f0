/*
 * Forwards an Enum key and its value to EnumValuePair; nothing more.
 */
package app.verification.model;

import app.wiring.EnumValuePair;

public final class PhoneServiceEventWrapper extends EnumValuePair {
  public PhoneServiceEventWrapper(Enum key, Object value) {
    super(key, value);
  }
}
