package app.messages;

/**
 * Working status of a driver or dispatcher session. The wire code is the number after each name.
 */
public enum DispatcherStatus {
    OFFLINE(1),
    ONLINE(2),
    BUSY(3);

    public final int code;

    private DispatcherStatus(int code) {
        this.code = code;
    }

    /**
     * An unknown code gives null, which leaves a required status unset.
     */
    public static DispatcherStatus fromCode(int code) {
        for (DispatcherStatus status : values()) {
            if (status.code == code) {
                return status;
            }
        }
        return null;
    }
}
