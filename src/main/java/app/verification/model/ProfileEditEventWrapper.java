/*
 * EnumValuePair subclass pairing an Enum key with a value object, constructor only.
 */
package app.verification.model;

import app.wiring.EnumValuePair;

public final class ProfileEditEventWrapper extends EnumValuePair {
  public ProfileEditEventWrapper(Enum key, Object value) {
    super(key, value);
  }
}
