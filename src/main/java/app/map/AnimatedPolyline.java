/*
 * Keeps a float in the zoom field and uses it as the marker's rotation, applying it again each
 * time the polyline is attached to a touch handler.
 */
package app.map;

import com.google.android.gms.maps.model.Marker;

// Referenced classes of package app.map:
//            PolylineBase

public final class AnimatedPolyline extends PolylineBase
{

    public AnimatedPolyline(BitmapIcon bitmapicon, int i, int j)
    {
        super(bitmapicon, i, j);
    }

    @Override
    public final void attach(MapTouchHandler apiclient)
    {
        super.attach(apiclient);
        // Applies the stored value again once attach has run, so the marker gets the current
        // rotation.
        updateRotation(zoom);
    }

    @Override
    public final void updateRotation(float f)
    {
        zoom = f;
        Marker listener1 = marker;
        if(listener1 != null)
        {
            listener1.setRotation(f);
        }
    }
}
