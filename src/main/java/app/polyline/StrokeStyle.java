package app.polyline;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public final class StrokeStyle extends g3.a_2
{

    @NonNull
    public static final Parcelable.Creator<StrokeStyle> CREATOR = new E3.d_2(10);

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
        int headerStart = j2.o_2.H(parcel, 20293);
        j2.o_2.J(parcel, 2, 4);
        parcel.writeFloat(this.width);
        j2.o_2.J(parcel, 3, 4);
        parcel.writeInt(this.strokeColor);
        j2.o_2.J(parcel, 4, 4);
        parcel.writeInt(this.fillColor);
        j2.o_2.J(parcel, 5, 4);
        parcel.writeInt(this.geodesic ? 1 : 0);
        j2.o_2.B(parcel, 6, this.texture, flags);
        j2.o_2.I(parcel, headerStart);
    }
}
