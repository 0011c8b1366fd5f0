/*
 * Immutable name, timestamp and level triple, written to a Parcel as one header-framed record with
 * field ids 1, 2 and 3.
 */
package app.media;

import android.os.Parcel;
import android.os.Parcelable;

import app.rx.DisposableUtils;

public final class ParcelableValue extends safeparcel.SafeParcelableBase {
    public final String name;
    public final long timestamp;
    public final int level;

    public ParcelableValue(String name, long timestamp, int level) {
        super(0);
        this.name = name;
        this.timestamp = timestamp;
        this.level = level;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = DisposableUtils.beginHeader(parcel, 20293);

        DisposableUtils.writeString(parcel, 1, this.name);
        // Fixed-size fields get an explicit header carrying their byte size, 8 for the long and 4
        // for the int, ahead of the raw value.
        DisposableUtils.writeFieldHeader(parcel, 2, 8);
        parcel.writeLong(this.timestamp);
        DisposableUtils.writeFieldHeader(parcel, 3, 4);
        parcel.writeInt(this.level);
        DisposableUtils.finishHeader(parcel, start);
    }

    public static final Parcelable.Creator<ParcelableValue> CREATOR = new creators.ParcelableCreator(26);
}
