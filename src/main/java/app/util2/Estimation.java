package app.util2;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Text encoding of report strings.
 */
public final class Estimation {
    public static final Charset CHARSET = StandardCharsets.UTF_8;

    private Estimation() {
    }
}
