package app.booking2;

import app.clipboard.CodeRepository;
import app.map.ImageCache;

/**
 * The clipboard the order details screen copies to, over the application's context (set as the
 * app starts).
 */
public final class Clipboards {
    private Clipboards() {
    }

    public static CodeRepository create() {
        return new CodeRepository(ImageCache.appContext);
    }
}
