/*
 * Wraps an Enum key and its value in EnumValuePair, with only a constructor.
 */
package app.verification.model;

import app.wiring.EnumValuePair;

public final class DocumentEditEventWrapper extends EnumValuePair {

  public DocumentEditEventWrapper(Enum key, Object value) {
    super(key, value);
  }
}
