package app.image;

import app.documents.DocumentImage;

import java.io.IOException;

/**
 * A source of image data: an inline resource key or content read from elsewhere. It is an image
 * a widget shows as it is (ImageDataWidget.bindImageData), so it needs no preparing.
 */
public interface ImageDataVisitor extends DocumentImage {

    @Override
    default void prepare() {
    }

    /** The image data as text, or null when the source carries none of its own. */
    String getData() throws IOException;

    /** Frees whatever the source holds open. */
    void release();
}
