package args;

import java.io.IOException;

import app.server.TlsMode;
import app.util4.CollectionUtils;

/**
 * Parsers for the text fields of a fallback server entry; the names are the ones UrlKeys writes
 * into a server's config JSON.
 */
public final class ArgChecks {
    private ArgChecks() {
    }

    /**
     * The tls_strategy name as a TlsMode, ignoring case. A missing or unknown name gives DEFAULT,
     * the mode a ServerUrl starts with.
     */
    public static TlsMode parseTlsMode(String name) {
        if (name == null) {
            return TlsMode.DEFAULT;
        }
        switch (name.toLowerCase()) {
            case "all_supported":
                return TlsMode.ALL_SUPPORTED;
            case "all_supported_safe_or_supported":
                return TlsMode.ALL_SUPPORTED_SAFE_OR_SUPPORTED;
            case "all_supported_safe_or_default":
                return TlsMode.ALL_SUPPORTED_SAFE_OR_DEFAULT;
            case "strict_v13":
                return TlsMode.STRICT_V13;
            default:
                return TlsMode.DEFAULT;
        }
    }

    /**
     * The "|"-separated Base64 public key hashes, each decoded; null when one of them is not valid
     * Base64.
     */
    public static byte[][] parseHashes(String text) {
        String[] parts = text.split("\\|");
        byte[][] hashes = new byte[parts.length][];
        for (int i = 0; i < parts.length; i++) {
            try {
                hashes[i] = CollectionUtils.decode(parts[i]);
            } catch (IOException e) {
                return null;
            }
        }
        return hashes;
    }

    /**
     * The cipher strategy name as its code (ordinal plus one, 0 for none), ignoring case: a
     * missing name gives 0, and an unknown one the intersection_with_supported_or_default code
     * that UrlKeys falls back to.
     */
    public static int parseStrategy(String name) {
        if (name == null) {
            return 0;
        }
        switch (name.toLowerCase()) {
            case "if_all_supported_or_default":
                return 2;
            case "if_all_supported_or_abort":
                return 3;
            case "intersection_with_default_or_default":
                return 4;
            default:
                return 1;
        }
    }
}
