package session;

import app.wiring.EnumValuePair;

/**
 * Binds a ProfileAction key to its payload; the key type is not checked.
 */
public final class ProfileEvent extends EnumValuePair {
  public ProfileEvent(Enum key, Object value) {
    super(key, value);
  }
}
