/*
 * Tracks chat messages per chat id, both in memory and in three TagStores backed by preferences,
 * and pushes per-chat events through RxJava subjects that are created on first use. For a message
 * that has a time id and priority 2, addMessage first replaces the stored internal message from
 * the same host and records its time id. It then restores any stored expiry, files the message in
 * its chat's set and advances the chat's latest timestamp. Finally it emits the message on the
 * chat subject, and signals the read subject when the message is newer than the stored read time.
 * The HashMaps here have no locking.
 */
package messaging.store;

import io.reactivex.rxjava3.subjects.Subject;


import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import app.payment3.TimePuid;
import app.payment3.EntityId;
import app.format2.ChatMessage;
import app.format2.MessageKey;
import app.events.TagStore;
import app.sync.PreferenceStore;
import app.trip.OrderMappingFunction;
import app.items.SwitchFunction;

public final class MessageTracker {
    public final HashMap chatSubjects;
    public final TagStore externalIdStore;
    public final TagStore internalTagStore;
    public final HashMap latestTimestamps;
    public final HashMap messagesByChat;
    public final HashMap readSubjects;
    public final TagStore readTimestampStore;

    public MessageTracker(PreferenceStore preferenceStore) {
        this.messagesByChat = new HashMap();
        this.latestTimestamps = new HashMap();
        this.chatSubjects = new HashMap();
        this.readSubjects = new HashMap();
        // Each TagStore gets its own preference key and its own pair of mapping functions, so the
        // three stores persist separately.
        this.internalTagStore = new TagStore(preferenceStore, "chat_internal_messages_tag", new OrderMappingFunction(12), new OrderMappingFunction(13));
        this.externalIdStore = new TagStore(preferenceStore, "chat_external_internal_ids_tag", new OrderMappingFunction(14), new OrderMappingFunction(15));
        this.readTimestampStore = new TagStore(preferenceStore, "chat_read_messages_timestamps", new OrderMappingFunction(16), new OrderMappingFunction(17));
    }

    public final void addMessage(ChatMessage message) {
        Map map;
        MessageKey key = message.key;
        TimePuid timePuid = key.time;
        EntityId entityId = message.primary;
        // Only a message that has a time id and priority 2 can replace a local one. The loop stops
        // at the first internal message whose host matches, so at most one message is replaced per
        // call.
        if (timePuid != null && message.priority == 2) {
            Map internalMessages = (Map) ((Map) this.internalTagStore.entries).get(entityId);
            if (internalMessages != null) {
                Iterator it = internalMessages.entrySet().iterator();
                while (true) {
                    if (it.hasNext()) {
                        ChatMessage localMessage = (ChatMessage) ((Map.Entry) it.next()).getValue();
                        if (localMessage.host.equals(message.host)) {
                            // Order matters here: the local copy leaves the internal store first,
                            // and its timestamp is then recorded under the incoming time id in the
                            // external-id store.
                            removeMessage(localMessage);
                            indexExternalId(localMessage, key.time);
                            break;
                        }
                    } else {
                        break;
                    }
                }
            }
        }
        TagStore tagStore = this.externalIdStore;
        Map externalIds = (Map) ((Map) tagStore.entries).get(entityId);
        if (externalIds != null) {
            TimePuid puid = key.time;
            // When the key has no time id, the lookup is skipped; otherwise a non-null stored
            // value for that time id overwrites key.expiry.
            if (puid == null) {
                map = null;
            } else {
                map = externalIds;
            }
            if (map != null) {
                Long storedExpiry = (Long) map.get(puid);
                if (storedExpiry != null) {
                    key.expiry = storedExpiry;
                }
            }
        }
        HashMap hashMap = this.messagesByChat;
        // The chat's set is created on first use, so every chat that has received a message has an
        // entry here.
        Set set = (Set) hashMap.computeIfAbsent(entityId, new OrderMappingFunction(18));
        set.add(message);
        Long timestamp = message.timestamp(1);
        HashMap hashMap2 = this.latestTimestamps;
        // On first use, the latest timestamp is seeded with this message's timestamp, and after
        // that it only grows. Example: with 100 stored, a new 90 leaves 100, while a new 120
        // replaces it. timestamp(1) is unboxed, so it must not be null.
        Long latest = (Long) hashMap2.computeIfAbsent(entityId, new SwitchFunction(timestamp, 11));
        if (latest.longValue() < timestamp.longValue()) {
            hashMap2.put(entityId, timestamp);
        }
        ((Subject) this.chatSubjects.computeIfAbsent(entityId, new OrderMappingFunction(11))).onNext(message);
        Long readTimestamp = (Long) ((Map) this.readTimestampStore.entries).get(entityId);
        // With no stored read time, every message signals TRUE; otherwise only a strictly newer
        // one does. Example: with a read time of 500, a message at 500 emits nothing, while one at
        // 501 emits TRUE.
        if (readTimestamp == null || timestamp.longValue() > readTimestamp.longValue()) {
            ((Subject) this.readSubjects.computeIfAbsent(entityId, new OrderMappingFunction(9))).onNext(Boolean.TRUE);
        }
    }

    /**
     * Stores message.timestamp(2) under the time id in the chat's external-id map. It persists
     * only when put returns null, meaning there was no earlier non-null value; overwriting an
     * existing value is not persisted.
     */
    public final void indexExternalId(ChatMessage message, TimePuid timePuid) {
        TagStore tagStore = this.externalIdStore;
        Map map = (Map) tagStore.entries;
        OrderMappingFunction orderMappingFunction = new OrderMappingFunction(10);
        EntityId entityId = message.primary;
        if (((Map) map.computeIfAbsent(entityId, orderMappingFunction)).put(timePuid, message.timestamp(2)) == null) {
            tagStore.persist(entityId);
        }
    }

    /**
     * Requires the chat to have an internal-message map, because a null map makes remove throw. It
     * persists only when the entry removed under timestamp(2) is this very instance, and it drops
     * the chat's map once that map is empty, so the store never keeps empty maps.
     */
    public final void removeMessage(ChatMessage message) {
        TagStore tagStore = this.internalTagStore;
        Map map = (Map) tagStore.entries;
        EntityId entityId = message.primary;
        Map chatMessages = (Map) map.get(entityId);
        if (chatMessages.remove(message.timestamp(2)) == message) {
            if (chatMessages.size() == 0) {
                ((Map) tagStore.entries).remove(entityId);
            }
            tagStore.persist(entityId);
        }
    }
}
