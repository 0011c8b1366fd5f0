package imageevents;

/**
 * A document image slot: the document's key and, when it has one, its image.
 */
public final class ImageSelection {
    public final String key;
    public final String image;

    public ImageSelection(String key, String image) {
        this.key = key;
        this.image = image;
    }
}
