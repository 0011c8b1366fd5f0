/*
 * Thin EnumValuePair subclass pairing an Enum key with any value object.
 */
package app.verification.model;

import app.wiring.EnumValuePair;

public final class ContactsEventWrapper extends EnumValuePair {
  public ContactsEventWrapper(Enum key, Object value) {
    super(key, value);
  }
}
