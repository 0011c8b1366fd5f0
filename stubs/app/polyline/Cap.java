// Stand-in for Play services Maps' Cap model (play-services-maps internals, copied here as app.polyline): a polyline end cap of one type (0 butt, 1 square, 2 round), in the safe-parcel layout.
package app.polyline;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import app.rx.DisposableUtils;
import safeparcel.SafeParcelableBase;

public class Cap extends SafeParcelableBase {

    public static final Parcelable.Creator<Cap> CREATOR = new Parcelable.Creator<Cap>() {
        @Override
        public Cap createFromParcel(Parcel parcel) {
            int end = SafeParcelReader.validateObjectHeader(parcel);
            int type = 0;
            while (parcel.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(parcel);
                if (SafeParcelReader.getFieldId(header) == 2) {
                    type = SafeParcelReader.readInt(parcel, header);
                } else {
                    SafeParcelReader.skipUnknownField(parcel, header);
                }
            }
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new DefaultCap(type);
        }

        @Override
        public Cap[] newArray(int size) {
            return new Cap[size];
        }
    };

    public final int type;

    protected Cap(int type) {
        super(0);
        this.type = type;
    }

    /** The cap as it is written into a polyline's parcel. */
    public Parcelable toParcelable() {
        return this;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int headerStart = DisposableUtils.beginObjectHeader(parcel, 20293);
        DisposableUtils.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.type);
        DisposableUtils.finishObjectHeader(parcel, headerStart);
    }
}
