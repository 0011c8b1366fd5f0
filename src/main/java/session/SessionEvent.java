package session;

import app.wiring.EnumValuePair;

/**
 * Binds a SessionAction key to its payload; the key type is not checked.
 */
public final class SessionEvent extends EnumValuePair {
  public SessionEvent(Enum key, Object value) {
    super(key, value);
  }
}
