package app.payment3;

/**
 * Each constant carries a fixed wire value, 1 to 3, that is independent of declaration order.
 */
public enum VerificationType {
    FIREBASE_SMS(1),
    SERVER_SMS(2),
    SERVER_MISSED_CALL(3);

    public final int value;

    VerificationType(final int $v) {
        this.value = $v;
    }

}
