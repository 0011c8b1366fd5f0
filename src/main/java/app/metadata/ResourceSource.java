package app.metadata;

import java.io.InputStream;

/**
 * Opens a bundled resource by file name; null when there is none.
 */
public interface ResourceSource {
    InputStream openResource(String fileName);
}
