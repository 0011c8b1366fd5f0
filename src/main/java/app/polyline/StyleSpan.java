/*
 * Pairs a StrokeStyle with a positive length and writes both as parcel fields 2 and 3;
 * PolylineOptions rebuilds these spans when it writes its style list.
 */
package app.polyline;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import app.rx.DisposableUtils;
import safeparcel.SafeParcelableBase;

public final class StyleSpan extends SafeParcelableBase
{

    @NonNull
    public static final Parcelable.Creator<StyleSpan> CREATOR = new ModelCreator(11);

    public final StrokeStyle style;

    public final double length;

    public StyleSpan(StrokeStyle strokeStyle, double length)
    {
        super(0);
        // A length of 0 or below, such as 0.0 or -1.5, throws before any field is set.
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
        int headerStart = DisposableUtils.beginObjectHeader(parcel, 20293);
        DisposableUtils.writeParcelable(parcel, 2, this.style, flags);
        // The header gives 8 bytes because the length is written as a double.
        DisposableUtils.writeHeader(parcel, 3, 8);
        parcel.writeDouble(this.length);
        DisposableUtils.finishObjectHeader(parcel, headerStart);
    }
}
