// Stand-in for Play services Maps' model creators (play-services-maps internals, one class switching on kind): reads the polyline models of app.polyline back from the safe-parcel layout they write (10 StrokeStyle, 11 StyleSpan, 20 PolylineOptions, 21 RemoteStyle).
package app.polyline;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PatternItem;

import java.util.ArrayList;

/**
 * One creator serves four models, chosen by kind, whereas Play services Maps gives each model its
 * own CREATOR; each kind reads its fields by id and skips unknown ids, so the order of fields in
 * the parcel does not matter.
 */
public final class ModelCreator implements Parcelable.Creator {

    public final int kind;

    public ModelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        switch (this.kind) {
            case 10: {
                float width = 0.0f;
                int strokeColor = 0;
                int fillColor = 0;
                boolean geodesic = false;
                RemoteStyle texture = null;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    switch (SafeParcelReader.getFieldId(header)) {
                        case 2:
                            width = SafeParcelReader.readFloat(parcel, header);
                            break;
                        case 3:
                            strokeColor = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 4:
                            fillColor = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 5:
                            geodesic = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 6:
                            texture = SafeParcelReader.createParcelable(parcel, header, RemoteStyle.CREATOR);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new StrokeStyle(width, strokeColor, fillColor, geodesic, texture);
            }
            case 11: {
                StrokeStyle style = null;
                double length = 0.0;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    switch (SafeParcelReader.getFieldId(header)) {
                        case 2:
                            style = SafeParcelReader.createParcelable(parcel, header, StrokeStyle.CREATOR);
                            break;
                        case 3:
                            length = SafeParcelReader.readDouble(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new StyleSpan(style, length);
            }
            case 20: {
                ArrayList points = null;
                float strokeWidth = 0.0f;
                int strokeColor = 0;
                float zIndex = 0.0f;
                boolean geodesic = false;
                boolean visible = false;
                boolean clickable = false;
                Cap startCap = null;
                Cap endCap = null;
                int jointType = 0;
                ArrayList pattern = null;
                ArrayList styles = null;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    switch (SafeParcelReader.getFieldId(header)) {
                        case 2:
                            points = SafeParcelReader.createTypedList(parcel, header, LatLng.CREATOR);
                            break;
                        case 3:
                            strokeWidth = SafeParcelReader.readFloat(parcel, header);
                            break;
                        case 4:
                            strokeColor = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 5:
                            zIndex = SafeParcelReader.readFloat(parcel, header);
                            break;
                        case 6:
                            geodesic = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 7:
                            visible = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 8:
                            clickable = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 9:
                            startCap = SafeParcelReader.createParcelable(parcel, header, Cap.CREATOR);
                            break;
                        case 10:
                            endCap = SafeParcelReader.createParcelable(parcel, header, Cap.CREATOR);
                            break;
                        case 11:
                            jointType = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 12:
                            pattern = SafeParcelReader.createTypedList(parcel, header, PatternItem.CREATOR);
                            break;
                        case 13:
                            styles = SafeParcelReader.createTypedList(parcel, header, StyleSpan.CREATOR);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // A parcel without points reads as a polyline with none.
                return new PolylineOptions(points != null ? points : new ArrayList(), strokeWidth, strokeColor, zIndex,
                        geodesic, visible, clickable, startCap, endCap, jointType, pattern, styles);
            }
            case 21: {
                IBinder binder = null;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    if (SafeParcelReader.getFieldId(header) == 2) {
                        binder = SafeParcelReader.readIBinder(parcel, header);
                    } else {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new RemoteStyle(binder);
            }
            default:
                throw new IllegalStateException("no model of kind " + this.kind);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (this.kind) {
            case 10:
                return new StrokeStyle[size];
            case 11:
                return new StyleSpan[size];
            case 20:
                return new PolylineOptions[size];
            case 21:
                return new RemoteStyle[size];
            default:
                return new Object[size];
        }
    }
}
