package app.login.verification;

import app.payment3.ContactType;
import java.util.Objects;

/**
 * A contact to verify: its text (a phone number or an e-mail address) and which of the two
 * it is. Both may be null while nothing is chosen yet.
 */
public final class NamedValue {

    public final String value;
    public final ContactType type;

    public NamedValue(String value, ContactType type) {
        this.value = value;
        this.type = type;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof NamedValue
                && Objects.equals(((NamedValue) other).value, value)
                && ((NamedValue) other).type == type;
    }

    @Override
    public int hashCode() {
        return Objects.hash(value, type);
    }

    @Override
    public String toString() {
        return "NamedValue(value=" + value + ", type=" + type + ")";
    }
}
