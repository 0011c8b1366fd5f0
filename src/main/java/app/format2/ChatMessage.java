/*
 * Holds one chat message, built either from a server order chat message or from stored values, and
 * identifies it only by its MessageKey. The first constructor sets only the key's time and picks
 * priority 2 when the sender is the current account, else 1. The second sets only the expiry and
 * always uses priority 2. timestamp reads whichever key part is set, and equals and hashCode go
 * through the key, so messages with equal keys match even when text or attempts differ.
 */
package app.format2;

import app.messages.OrderChatMessage;

import app.payment3.EntityId;

import java.util.Objects;

public final class ChatMessage {

    public final MessageKey key;
    public final String host;
    public final EntityId primary;
    public final EntityId secondary;
    public final int priority;
    public int attempts;

    public ChatMessage(OrderChatMessage ocm, EntityId currentAccount) {
        this.key = new MessageKey();
        this.key.time = ocm.orderChatMessageId;
        this.host = ocm.text;
        this.primary = ocm.orderId;
        this.secondary = ocm.recipientId;
        // A chat message built from a server message always starts at one attempt.
        this.attempts = 1;
        // Objects.equals means a null currentAccount matches only a null senderId; for example,
        // sender equal to the account gives 2 and anyone else gives 1.
        this.priority = Objects.equals(currentAccount, ocm.senderId) ? 2 : 1;
    }

    public ChatMessage(Long expiry, String host, EntityId primary, EntityId secondary, int attempts) {
        this.key = new MessageKey();
        this.key.expiry = expiry;
        this.host = host;
        this.primary = primary;
        this.secondary = secondary;
        this.attempts = attempts;
        this.priority = 2;
    }

    /** Kind 2 prefers the time value, any other kind prefers the expiry; the other one is the fallback. */
    public Long timestamp(int kind) {
        MessageKey key = this.key;
        Long value = null;
        if (kind == 2) {
            if (key.time != null) {
                value = key.time.time;
            }
            // With neither a time nor an expiry set, requireNonNull throws NullPointerException
            // here; the other branch does the same.
            if (value == null) {
                value = key.expiry;
                Objects.requireNonNull(value);
            }
            return value;
        }
        Long expiry = key.expiry;
        if (expiry == null) {
            if (key.time != null) {
                value = key.time.time;
            }
            Objects.requireNonNull(value);
            expiry = value;
        }
        return expiry;
    }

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
        ChatMessage that = (ChatMessage) o;
        return this.key.equals(that.key);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.key);
    }
}
