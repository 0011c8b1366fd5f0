package app.image;

import java.io.IOException;

/**
 * A source of image data: an inline resource key or content read from elsewhere.
 */
public interface ImageDataVisitor {

    /** The image data as text, or null when the source carries none of its own. */
    String getData() throws IOException;

    /** Frees whatever the source holds open. */
    void release();
}
