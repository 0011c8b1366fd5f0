package app.map;

import android.content.Context;

public abstract class ImageCache {

    public static Context appContext;

    /**
     * The first argument is 5 MiB, given as 5 * 1024 * 1024 = 5,242,880.
     */
    public static final DiskCache diskCache = new DiskCache(5 * 1024 * 1024, 0);

}
