/*
 * Protobuf enum of client platforms; getNumber returns the wire number, e.g. ANDROID gives 1 and
 * WEB gives 3.
 */
package messaging.model;

import com.google.protobuf.Internal.EnumLite;

public enum PlatformType implements EnumLite {
    UNKNOWN_OS(0),
    ANDROID(1),
    IOS(2),
    WEB(3);

    public final int value;

    PlatformType(int i) {
        this.value = i;
    }

    @Override // proto.NumberedValue
    public final int getNumber() {
        return this.value;
    }
}
