/*
 * Rebuilds a ModuleDescriptor from a parcel. It reads field headers up to the object's end, keeps
 * the fields with ids 1 to 3 and skips the others.
 */
package tflite;

import android.os.Parcel;
import android.os.Parcelable;

import checks.Checks;

public final class ModuleDescriptorCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The returned value is the end position of the object, and the loop reads fields until
        // dataPosition reaches it.
        int validateObjectHeader = Checks.readObjectHeader(parcel);
        String name = null;
        String tag = null;
        Integer version = null;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readInt = parcel.readInt();
            // Casting to char keeps the low 16 bits of the header for comparison as the field id;
            // the full int still goes to the read helpers.
            char c = (char) readInt;
            if (c == 1) {
                name = Checks.readString(parcel, readInt);
            } else if (c == 2) {
                tag = Checks.readString(parcel, readInt);
            } else if (c != 3) {
                // Fields with unknown ids are passed over, so reading continues with the next
                // header.
                Checks.skipField(parcel, readInt);
            } else {
                int readHeaderSize = Checks.readHeaderSize(parcel, readInt);
                // A zero-size field 3 gives a null version; otherwise the size must be 4 before
                // the int is read.
                if (readHeaderSize == 0) {
                    version = null;
                } else {
                    Checks.validateSize(parcel, readHeaderSize, 4);
                    version = Integer.valueOf(parcel.readInt());
                }
            }
        }
        // Checks that reading stopped exactly at the end position taken from the header.
        Checks.validateEnd(parcel, validateObjectHeader);
        return new ModuleDescriptor(name, tag, version);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ModuleDescriptor[i];
    }
}
