package imagedata;

import app.image.ImageDataVisitor;

/**
 * Image data held inline, as the account stores its picture (imageUrl); it holds nothing open.
 */
public final class EncodedImage implements ImageDataVisitor {
    public final String data;

    public EncodedImage(String data) {
        this.data = data;
    }

    /** The image of the stored data, or null when there is none. */
    public static EncodedImage of(String data) {
        return data == null ? null : new EncodedImage(data);
    }

    @Override
    public String getData() {
        return data;
    }

    @Override
    public void release() {
    }
}
