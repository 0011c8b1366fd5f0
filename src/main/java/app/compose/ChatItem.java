/*
 * Immutable chat row for the section list's diffing. Its payload is the sender side, and rows are
 * matched either by text, time and side or by contact.
 */
package app.compose;

import sectionlist.Diffable;

import java.util.Objects;

import app.format2.MessageKey;

public final class ChatItem implements Diffable {

    public final MessageKey contact;
    public final String text;
    public final boolean mine;
    public final long timestamp;

    public ChatItem(MessageKey contact, String text, long timestamp, boolean mine) {
        this.contact = contact;
        this.text = text;
        this.timestamp = timestamp;
        this.mine = mine;
    }

    @Override
    public final Object getPayload() {
        // The payload is MY when mine is true and RECIPIENT otherwise.
        return this.mine ? SenderType.MY : SenderType.RECIPIENT;
    }

    @Override
    public final boolean isSameItem(Diffable other) {
        // Casts without a check, so other must be a ChatItem; text is compared null-safely, while
        // timestamp and mine are compared by value.
        ChatItem item = (ChatItem) other;
        return Objects.equals(this.text, item.text) &&
                this.timestamp == item.timestamp &&
                this.mine == item.mine;
    }

    @Override
    public final boolean isSameContent(Diffable other) {
        ChatItem item = (ChatItem) other;
        // Needs a non-null contact on this item; equality is left to MessageKey.equals.
        return this.contact.equals(item.contact);
    }
}
