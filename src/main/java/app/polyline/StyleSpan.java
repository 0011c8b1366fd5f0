package app.polyline;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public final class StyleSpan extends g3.a_2
{

    @NonNull
    public static final Parcelable.Creator<StyleSpan> CREATOR = new E3.d_2(11);

    public final StrokeStyle style;

    public final double length;

    public StyleSpan(StrokeStyle strokeStyle, double length)
    {
        super(0);
        if (length <= 0.0)
        {
            throw new IllegalArgumentException("A style must be applied to some segments on a polyline.");
        }
        this.style = strokeStyle;
        this.length = length;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags)
    {
        int headerStart = j2.o_2.H(parcel, 20293);
        j2.o_2.B(parcel, 2, this.style, flags);
        j2.o_2.J(parcel, 3, 8);
        parcel.writeDouble(this.length);
        j2.o_2.I(parcel, headerStart);
    }
}
