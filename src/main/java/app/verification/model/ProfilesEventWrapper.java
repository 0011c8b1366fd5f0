/*
 * Wraps an Enum key together with a payload via EnumValuePair and nothing else.
 */
package app.verification.model;

import app.wiring.EnumValuePair;

public final class ProfilesEventWrapper extends EnumValuePair {
  public ProfilesEventWrapper(Enum key, Object value) {
    super(key, value);
  }
}
