/*
 * EnumValuePair subclass whose constructor only forwards an Enum key and a value.
 */
package app.verification.model;

import app.wiring.EnumValuePair;

public final class OperationsEventWrapper extends EnumValuePair {
  public OperationsEventWrapper(Enum key, Object value) {
    super(key, value);
  }
}
