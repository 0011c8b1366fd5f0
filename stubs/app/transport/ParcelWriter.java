// Stand-in for the old Places SDK's parcel helper (not served): writes a callback into a call's parcel as its binder.
package app.transport;

import android.os.IInterface;
import android.os.Parcel;

public final class ParcelWriter {
    private ParcelWriter() {
    }

    public static void writeParcelable(Parcel data, IInterface value) {
        data.writeStrongBinder(value == null ? null : value.asBinder());
    }
}
