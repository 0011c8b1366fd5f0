/*
 * Deserializes phone-number metadata from a stream into a list of entries, failing with
 * IllegalStateException when the data can't be read or holds no entries. A null stream returns an
 * empty list without touching anything. A non-null stream is closed on every exit, either through
 * the ObjectInputStream wrapping it or directly.
 */
package app.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import com.google.i18n.phonenumbers.Phonemetadata.PhoneMetadataCollection;

public final class MetadataReader {
    public static final Logger logger = Logger.getLogger(MetadataReader.class.getName());

    public static List readMetadata(InputStream resources) {
        if (resources == null) {
            return Collections.emptyList();
        }
        // Declared outside the try so that finally can tell whether the wrapper was built; if the
        // ObjectInputStream constructor throws, the raw stream is closed instead.
        ObjectInputStream in = null;
        try {
            in = new ObjectInputStream(resources);
            PhoneMetadataCollection holder = new PhoneMetadataCollection();
            // The holder fills its list during readExternal, and that list is returned afterwards.
            holder.readExternal(in);
            List items = holder.getMetadataList();
            // The "Empty metadata" exception is not an IOException, so the catch below does not
            // wrap it, but finally still closes the stream.
            if (items.isEmpty()) {
                throw new IllegalStateException("Empty metadata");
            }
            return items;
        } catch (IOException e) {
            throw new IllegalStateException("Unable to parse metadata file", e);
        } finally {
            try {
                if (in != null) {
                    in.close();
                } else {
                    resources.close();
                }
            } catch (IOException e) {
                // A failure while closing is only logged, so a list that was already read is still
                // returned.
                logger.log(Level.WARNING, "Error closing input stream (ignored)", e);
            }
        }
    }
}
