/*
 * Immutable stroke description (width, stroke and fill colours, geodesic flag, optional texture)
 * written to a parcel as fields 2 to 6 between one object header and its finish call.
 * PolylineOptions builds new instances from existing ones when it writes its style spans.
 */
package app.polyline;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import app.rx.DisposableUtils;
import safeparcel.SafeParcelableBase;

public final class StrokeStyle extends SafeParcelableBase
{

    @NonNull
    public static final Parcelable.Creator<StrokeStyle> CREATOR = new ModelCreator(10);

    public final float width;

    public final int strokeColor;

    public final int fillColor;

    public final boolean geodesic;

    public final RemoteStyle texture;

    public StrokeStyle(float width,
                       int strokeColor,
                       int fillColor,
                       boolean geodesic,
                       RemoteStyle texture) {
        super(0);
        this.width       = width;
        this.strokeColor = strokeColor;
        this.fillColor   = fillColor;
        this.geodesic    = geodesic;
        this.texture     = texture;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags)
    {
        int headerStart = DisposableUtils.beginObjectHeader(parcel, 20293);
        // Each 4-byte field header is followed by its value; geodesic goes out as int 1 or 0.
        DisposableUtils.writeHeader(parcel, 2, 4);
        parcel.writeFloat(this.width);
        DisposableUtils.writeHeader(parcel, 3, 4);
        parcel.writeInt(this.strokeColor);
        DisposableUtils.writeHeader(parcel, 4, 4);
        parcel.writeInt(this.fillColor);
        DisposableUtils.writeHeader(parcel, 5, 4);
        parcel.writeInt(this.geodesic ? 1 : 0);
        // The texture is written as a nested parcelable under field 6.
        DisposableUtils.writeParcelable(parcel, 6, this.texture, flags);
        DisposableUtils.finishObjectHeader(parcel, headerStart);
    }
}
