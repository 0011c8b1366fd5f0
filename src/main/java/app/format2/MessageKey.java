/*
 * Identifies a chat message by an expiry or a time, with equality tied to the expiry first.
 */
package app.format2;

import app.payment3.TimePuid;

import java.util.Objects;

/** Compared by expiry; by time only when both expiries are null. */
public final class MessageKey {

    public TimePuid time;
    public Long expiry;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        if (getClass() != o.getClass()) {
            return false;
        }
        MessageKey that = (MessageKey) o;
        // Example: expiries 5 and 5 are equal whatever the times, expiry 5 against a null expiry
        // is unequal, and only when both expiries are null are the two times compared.
        return Objects.equals(this.expiry == null && that.expiry == null ? this.time : this.expiry, this.expiry == null && that.expiry == null ? that.time : that.expiry);
    }

    @Override
    public int hashCode() {
        // Matches equals: equal expiries hash alike, and when both are null the time's hash is
        // used.
        return this.expiry != null ? this.expiry.hashCode() : Objects.hashCode(this.time);
    }
}
