package app.cipher;

/**
 * Text forms of cipher strategy versions, as they appear in a bundle's description.
 */
public final class CipherStrategies {
    private CipherStrategies() {
    }

    public static String describe(int version) {
        return "version " + version;
    }
}
