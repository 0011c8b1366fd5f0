/*
 * Forwards an Enum key and its payload to EnumValuePair; defines nothing further.
 */
package app.verification.model;

import app.wiring.EnumValuePair;

public final class WebPaymentEventWrapper extends EnumValuePair {
  public WebPaymentEventWrapper(Enum key, Object value) {
    super(key, value);
  }
}
