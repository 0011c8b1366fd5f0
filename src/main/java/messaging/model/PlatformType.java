package messaging.model;

import proto.NumberedValue;

/**
 * Numbers are wire values; keep them stable when adding entries.
 */
public enum PlatformType implements NumberedValue {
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
