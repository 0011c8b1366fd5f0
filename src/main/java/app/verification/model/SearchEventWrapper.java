/*
 * Carries an Enum key and its value through EnumValuePair, adding no logic.
 */
package app.verification.model;

import app.wiring.EnumValuePair;

public final class SearchEventWrapper extends EnumValuePair {
  public SearchEventWrapper(Enum key, Object value) {
    super(key, value);
  }
}
