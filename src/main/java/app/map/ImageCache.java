package app.map;

import android.content.Context;

public abstract class ImageCache {

    public static Context appContext;

    /**
     * The first argument is 5 MiB, given as 5 * 1024 * 1024 = 5,242,880.
     */
    public static final BitmapCacheLoader diskCache = new BitmapCacheLoader(5 * 1024 * 1024, 0);

    /**
     * The cached icon for the key, built from the key's bitmap on first use.
     */
    public static Object obtain(BitmapProvider key) {
        return diskCache.get(key);
    }

}
