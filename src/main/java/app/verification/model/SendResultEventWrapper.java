/*
 * EnumValuePair subclass that only forwards its Enum key and value.
 */
package app.verification.model;

import app.wiring.EnumValuePair;

public final class SendResultEventWrapper extends EnumValuePair {
  public SendResultEventWrapper(Enum key, Object value) {
    super(key, value);
  }
}
