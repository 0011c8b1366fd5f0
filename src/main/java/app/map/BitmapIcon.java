/*
 * Wraps a bitmap as a map-marker icon, keeping its descriptor, byte size and dimensions, and the
 * anchor point that MapMarker places on the marker's position.
 */
package app.map;

import android.graphics.Bitmap;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

public final class BitmapIcon {

    public final BitmapDescriptor descriptor;
    public final int byteCount;
    public final int width;
    public final int height;
    /**
     * The anchors are not final, but MapMarker reads them only in addMarker and setIcon, so a
     * change made later does not move a marker that is already shown.
     */
    public float anchorU;
    public float anchorV;

    public BitmapIcon(Bitmap bitmap) {
        descriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
        byteCount = bitmap.getByteCount();
        width = bitmap.getWidth();
        height = bitmap.getHeight();
        anchorU = 0.5f;
        // A non-square bitmap is anchored half its width above the bottom edge. For example, width
        // 40 and height 60 give (60 - 20) / 60 ≈ 0.667. A square bitmap gets the centre, 0.5.
        anchorV = width != height ? ((height - (width * 0.5f)) / height) : 0.5f;
    }

    // Anchored at the centre of the bitmap.
    public BitmapIcon(Bitmap bitmap, int anchorMode) {
        descriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
        byteCount = bitmap.getByteCount();
        width = bitmap.getWidth();
        height = bitmap.getHeight();
        anchorU = 0.5f;
        anchorV = 0.5f;
    }
}
