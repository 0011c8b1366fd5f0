/*
 * A two-argument callback whose accept may throw IOException, unlike
 * java.util.function.BiConsumer.
 */
package app.writer;

import java.io.IOException;

public interface ThrowingBiConsumer {
    void accept(Object t, Object u) throws IOException;
}
