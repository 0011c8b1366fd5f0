/*
 * Pairs an Enum key with a payload object through EnumValuePair, constructor only.
 */
package app.verification.model;

import app.wiring.EnumValuePair;

public final class TopicsEventWrapper extends EnumValuePair {
  public TopicsEventWrapper(Enum key, Object value) {
    super(key, value);
  }
}
