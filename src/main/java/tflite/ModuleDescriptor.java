/*
 * Parcelable record of a module's name, tag and optional version, written field by field and read
 * back by ModuleDescriptorCreator through CREATOR. The field ids 1, 2 and 3 written here must
 * match the ids that the creator checks.
 */
package tflite;

import android.os.Parcel;
import android.os.Parcelable;

import app.rx.DisposableUtils;

import safeparcel.SafeParcelableBase;

public final class ModuleDescriptor extends SafeParcelableBase {

    public static final Parcelable.Creator<ModuleDescriptor> CREATOR = new ModuleDescriptorCreator();

    public final String name;

    public final String tag;

    public final Integer version;

    public ModuleDescriptor(String name, String tag, Integer version) {
        super(0);
        this.name = name;
        this.tag = tag;
        this.version = version;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The value returned here goes back to finishObjectHeader after the last field, so the two
        // calls must bracket every field write.
        int headerStart = DisposableUtils.beginObjectHeader(parcel, 20293);
        DisposableUtils.writeString(parcel, 1, this.name);
        DisposableUtils.writeString(parcel, 2, this.tag);
        Integer num = this.version;
        // A null version writes no field 3, and the creator then leaves version null.
        if (num != null) {
            // The header for field 3 declares 4 bytes, the size of the int written next.
            DisposableUtils.writeHeader(parcel, 3, 4);
            parcel.writeInt(num.intValue());
        }
        DisposableUtils.finishObjectHeader(parcel, headerStart);
    }
}
