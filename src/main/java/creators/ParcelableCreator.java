/*
 * Rebuilds parcelables written as tagged fields, choosing what to build by the kind fixed at
 * construction. For kind 26, createFromParcel reads fields up to the object's end and builds a
 * ParcelableValue, and newArray gives a ParcelableValue array; for any other kind, create throws.
 */
package creators;

import android.os.Parcel;
import android.os.Parcelable;

import app.media.ParcelableValue;
import checks.Checks;

/**
 * Reads the safe-parcel layout back; kind names the parcelable it builds
 * (26: a ParcelableValue with fields 1 name, 2 timestamp, 3 level).
 */
public final class ParcelableCreator implements Parcelable.Creator {
    public final int kind;

    public ParcelableCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (kind) {
            case 26: {
                int end = Checks.readObjectHeader(parcel);
                String name = null;
                long timestamp = 0L;
                int level = 0;
                // Fields may come in any order; one that never appears keeps its default (null
                // name, 0 timestamp, 0 level).
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // The char cast keeps the header's low 16 bits as the field id, so header
                    // 0x00080002 gives id 2, the timestamp.
                    switch ((char) header) {
                        case 1:
                            name = Checks.readString(parcel, header);
                            break;
                        case 2:
                            timestamp = Checks.readLong(parcel, header);
                            break;
                        case 3:
                            level = Checks.readInt(parcel, header);
                            break;
                        default:
                            // An unknown id goes to Checks.skipField, so reading continues at the
                            // next header.
                            Checks.skipField(parcel, header);
                    }
                }
                Checks.validateEnd(parcel, end);
                return new ParcelableValue(name, timestamp, level);
            }
            default:
                throw new IllegalStateException("no parcelable of kind " + kind);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (kind) {
            case 26:
                return new ParcelableValue[size];
            default:
                // Other kinds still get a plain Object array here, though createFromParcel throws
                // for them.
                return new Object[size];
        }
    }
}
