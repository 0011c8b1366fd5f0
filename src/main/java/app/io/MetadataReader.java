package app.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import app.metadata.MetadataHolder;

public final class MetadataReader {
    public static final Logger logger = Logger.getLogger(MetadataReader.class.getName());

    /**
     * A null stream yields an empty list instead of an error, so a missing resource is not fatal
     * here.
     */
    public static List readMetadata(InputStream resources) {
        if (resources == null) {
            return Collections.emptyList();
        }
        ObjectInputStream in = null;
        try {
            in = new ObjectInputStream(resources);
            MetadataHolder holder = new MetadataHolder();
            // The holder fills this list in place during readExternal, so the same reference is
            // returned afterwards.
            ArrayList items = new ArrayList<>();
            holder.items = items;
            holder.readExternal(in);
            // An empty result counts as corrupt input and throws, unlike a null stream.
            if (items.isEmpty()) {
                throw new IllegalStateException("Empty metadata");
            }
            return items;
        } catch (IOException e) {
            throw new IllegalStateException("Unable to parse metadata file", e);
        } finally {
            // Closing the ObjectInputStream also closes the wrapped stream; the raw stream is
            // closed directly only when the wrapper could not be built.
            try {
                if (in != null) {
                    in.close();
                } else {
                    resources.close();
                }
            } catch (IOException e) {
                logger.log(Level.WARNING, "Error closing input stream (ignored)", e);
            }
        }
    }
}
