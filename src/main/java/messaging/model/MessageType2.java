/*
 * Protobuf enum of message types; getNumber returns each constant's wire number, from UNKNOWN at 0
 * to DISPLAY_NOTIFICATION at 3.
 */
package messaging.model;

import com.google.protobuf.Internal.EnumLite;

public enum MessageType2 implements EnumLite {
    UNKNOWN(0),
    DATA_MESSAGE(1),
    TOPIC(2),
    DISPLAY_NOTIFICATION(3);

    public final int value;

    MessageType2(int i) {
        this.value = i;
    }

    @Override // proto.NumberedValue
    public final int getNumber() {
        return this.value;
    }
}
