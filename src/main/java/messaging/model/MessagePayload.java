/*
 * Immutable record of one message's metadata: timing, identifiers, sender, ttl, package, token and
 * raw data.
 */
package messaging.model;

public final class MessagePayload {
    public final String collapseKey;
    public final String from;
    public final String messageId;
    public final String packageName;
    public final String rawData;
    public final String senderId;
    public final String token;
    public final int ttl;
    public final long timestampMillis;
    public final MessageType2 messageType;
    public final PlatformType platform;
    public final MessageEventType event;

    /**
     * platform and event are not parameters: every payload built here is stamped ANDROID and
     * MESSAGE_DELIVERED, whatever the other arguments are.
     */
    public MessagePayload(long timestampMillis, String messageId, String collapseKey, MessageType2 messageType, String from, String senderId, int ttl, String packageName, String token, String rawData) {
        this.timestampMillis = timestampMillis;
        this.messageId = messageId;
        this.collapseKey = collapseKey;
        this.messageType = messageType;
        this.platform = PlatformType.ANDROID;
        this.from = from;
        this.senderId = senderId;
        this.ttl = ttl;
        this.packageName = packageName;
        this.event = MessageEventType.MESSAGE_DELIVERED;
        this.token = token;
        this.rawData = rawData;
    }
}
