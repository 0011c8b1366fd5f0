/*
 * Implements BytesTransform and exposes StandardCharsets.UTF_8 as a public static charset
 * constant.
 */
package app.crypto;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class Utf8BytesTransform implements BytesTransform {
    public static final Charset charset = StandardCharsets.UTF_8;

    @Override
    public final byte[] transform(byte[] bytes) {
        throw null;
    }
}
