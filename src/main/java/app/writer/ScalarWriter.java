/*
 * Writes a bare name or a raw boolean, returning a writer so that calls chain.
 */
package app.writer;

import java.io.IOException;

public interface ScalarWriter {
    ScalarWriter writeName(String name) throws IOException;

    ScalarWriter writeRawBoolean(boolean value) throws IOException;
}
