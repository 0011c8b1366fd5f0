/*
 * Passes an Enum key and value straight to EnumValuePair; adds no behaviour.
 */
package app.verification.model;

import app.wiring.EnumValuePair;

public final class PrePermissionEventWrapper extends EnumValuePair {
  public PrePermissionEventWrapper(Enum key, Object value) {
    super(key, value);
  }
}
