// Stand-in for Play services' internal parcel codec (the obfuscated zzc of each GMS library, play-services internals): writes binder interfaces into a call's parcel.
package parcels

import android.os.IInterface
import android.os.Parcel

object ParcelWriter {
    /** A null interface is written as a null binder. */
    @JvmStatic
    fun writeStrongInterface(parcel: Parcel, value: IInterface?) {
        parcel.writeStrongBinder(value?.asBinder())
    }
}
