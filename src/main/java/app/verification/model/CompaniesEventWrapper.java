/*
 * Pairs any Enum key with a payload through EnumValuePair and adds nothing else.
 */
package app.verification.model;

import app.wiring.EnumValuePair;

public final class CompaniesEventWrapper extends EnumValuePair {
  public CompaniesEventWrapper(Enum key, Object value) {
    super(key, value);
  }
}
