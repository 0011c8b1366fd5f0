/*
 * Opens a classpath resource through Class.getResourceAsStream, so a name without a leading slash
 * is looked up relative to this class's package. A missing resource is logged and returned as
 * null, which readMetadata turns into an empty list.
 */
package app.io;

import java.io.InputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

import app.metadata.ResourceSource;

public final class ResourceLoader implements ResourceSource {
    public static final Logger logger = Logger.getLogger(ResourceLoader.class.getName());

    public final InputStream openResource(String fileName) {
        InputStream is = ResourceLoader.class.getResourceAsStream(fileName);
        if (is == null) {
            logger.log(Level.WARNING, "File " + fileName + " not found");
        }
        return is;
    }
}
