/*
 * Protobuf enum of message event kinds; getNumber returns each constant's wire number, e.g.
 * MESSAGE_OPEN gives 2 and UNKNOWN_EVENT gives 0.
 */
package messaging.model;

import com.google.protobuf.Internal.EnumLite;

public enum MessageEventType implements EnumLite {
    UNKNOWN_EVENT(0),
    MESSAGE_DELIVERED(1),
    MESSAGE_OPEN(2);

    public final int value;

    MessageEventType(int i) {
        this.value = i;
    }

    @Override // proto.NumberedValue
    public final int getNumber() {
        return this.value;
    }
}
