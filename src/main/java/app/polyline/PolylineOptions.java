/*
 * Holds polyline settings and writes them as a field-numbered parcel, with CREATOR (ModelCreator
 * 20) for reading. Both constructors start from the same defaults; the full constructor then
 * overwrites each one, keeping the default caps and style list when null is passed. When written,
 * each style span is rebuilt so that its stroke style carries this polyline's width and geodesic
 * flag instead of its own.
 */
package app.polyline;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Pair;

import androidx.annotation.NonNull;

import app.rx.DisposableUtils;
import safeparcel.SafeParcelableBase;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions extends SafeParcelableBase
{

    @NonNull
    public static final Parcelable.Creator<PolylineOptions> CREATOR = new ModelCreator(20);

    public final List points;

    public float strokeWidth;

    public int strokeColor;

    public float zIndex;

    public boolean geodesic;

    public boolean visible;

    public boolean clickable;

    public Cap startCap;

    public Cap endCap;

    public int jointType;

    public List pattern;

    public List styles;

    public PolylineOptions()
    {
        super(0);
        this.strokeWidth      = 10.0f;
        this.strokeColor      = -16777216;
        this.zIndex           = 0.0f;
        this.geodesic         = true;
        // New polylines are not visible until visible is set to true.
        this.visible          = false;
        this.clickable        = false;
        this.startCap         = new DefaultCap(0);
        this.endCap           = new DefaultCap(0);
        this.jointType        = 0;
        this.pattern          = null;
        // The no-arg constructor always gives an empty, non-null style list, so the write loop can
        // iterate it.
        this.styles = new ArrayList();
        this.points = new ArrayList();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags)
    {
        // headerStart must be passed back to finishObjectHeader, so every field write belongs
        // between these two calls.
        int headerStart = DisposableUtils.beginObjectHeader(parcel, 20293);
        DisposableUtils.writeTypedList(parcel, 2, this.points);
        // Each fixed-size field gets a header with its field number and byte size (4 for float and
        // int); the booleans below are written as int 1 or 0.
        DisposableUtils.writeHeader(parcel, 3, 4);
        parcel.writeFloat(this.strokeWidth);
        DisposableUtils.writeHeader(parcel, 4, 4);
        parcel.writeInt(this.strokeColor);
        DisposableUtils.writeHeader(parcel, 5, 4);
        parcel.writeFloat(this.zIndex);
        DisposableUtils.writeHeader(parcel, 6, 4);
        parcel.writeInt(this.geodesic ? 1 : 0);
        DisposableUtils.writeHeader(parcel, 7, 4);
        parcel.writeInt(this.visible ? 1 : 0);
        DisposableUtils.writeHeader(parcel, 8, 4);
        parcel.writeInt(this.clickable ? 1 : 0);
        // Caps are written through their toParcelable form, not as Cap objects.
        DisposableUtils.writeParcelable(parcel, 9, this.startCap.toParcelable(), flags);
        DisposableUtils.writeParcelable(parcel, 10, this.endCap.toParcelable(), flags);
        DisposableUtils.writeHeader(parcel, 11, 4);
        parcel.writeInt(this.jointType);
        DisposableUtils.writeTypedList(parcel, 12, this.pattern);
        List<StyleSpan> list = this.styles;
        ArrayList arrayList = new ArrayList(list.size());
        // Each span is written with this polyline's width and geodesic flag
        for (StyleSpan styleSpan : list)
        {
            StrokeStyle strokeStyle = styleSpan.style;
            // Only the stroke and fill colours and the texture come from the span's own style;
            // width and geodesic come from this polyline. For example, a span styled with width 5
            // on a polyline of width 10 is written with width 10.
            Pair pair = new Pair(strokeStyle.strokeColor, strokeStyle.fillColor);
            // The span's length is reused unchanged; it passed StyleSpan's positive-length check
            // when the span was first built.
            arrayList.add(new StyleSpan(new StrokeStyle(this.strokeWidth, ((Integer) pair.first).intValue(), ((Integer) pair.second).intValue(),
                    this.geodesic, strokeStyle.texture),
                    styleSpan.length));
        }
        DisposableUtils.writeTypedList(parcel, 13, arrayList);
        DisposableUtils.finishObjectHeader(parcel, headerStart);
    }

    public PolylineOptions(
            ArrayList points,
            float strokeWidth,
            int strokeColor,
            float zIndex,
            boolean geodesic,
            boolean visible,
            boolean clickable,
            Cap startCap,
            Cap endCap,
            int jointType,
            ArrayList pattern,
            ArrayList styles)
    {
        super(0);
        // Defaults are assigned first so that the null checks below leave the caps and styles at
        // these values.
        this.strokeWidth = 10.0f;
        this.strokeColor = -16777216;
        this.zIndex = 0.0f;
        this.geodesic = true;
        this.visible = false;
        this.clickable = false;
        this.startCap = new DefaultCap(0);
        this.endCap = new DefaultCap(0);
        this.jointType = 0;
        this.pattern = null;
        this.styles = new ArrayList();
        // The list passed in is stored itself, so later changes to it show up in this object.
        this.points = points;
        this.strokeWidth = strokeWidth;
        this.strokeColor = strokeColor;
        this.zIndex = zIndex;
        this.geodesic = geodesic;
        this.visible = visible;
        this.clickable = clickable;
        // A null cap keeps DefaultCap(0); the same holds for endCap.
        if (startCap != null) {
            this.startCap = startCap;
        }
        if (endCap != null) {
            this.endCap = endCap;
        }
        this.jointType = jointType;
        this.pattern = pattern;
        if (styles != null) {
            this.styles = styles;
        }
    }
}
