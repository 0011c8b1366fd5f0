package auth.sms;

/**
 * Holds the constant NONE, which the static initializer sets to zero.
 */
public abstract class SmsRetrieverApi {
    public static final int NONE;

    static {
        NONE = 0;
        SmsRetrieverApi.class.getClassLoader();
    }
}
