/*
 * Pairs an Enum key with any payload object via EnumValuePair, with only a constructor.
 */
package app.verification.model;

import app.wiring.EnumValuePair;

public final class PhoneVerificationEventWrapper extends EnumValuePair {
  public PhoneVerificationEventWrapper(Enum key, Object value) {
    super(key, value);
  }
}
