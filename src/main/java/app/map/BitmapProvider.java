/*
 * Builds a bitmap from a Context and serves as the lookup key of ImageCache.
 */
package app.map;

import android.content.Context;
import android.graphics.Bitmap;

public interface BitmapProvider {
    Bitmap createBitmap(Context context);
}
