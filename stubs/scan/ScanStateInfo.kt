// Stand-in for Stripe card scan's CardImageVerificationSheet.Configuration.StrictModeFrameCount (com.stripe.android.stripecardscan.cardimageverification, not served): how many frames a verification scan must see.
package scan

import android.os.Parcel
import android.os.Parcelable

/** A frame count setting; each setting is an object that parcels as nothing but its kind. */
abstract class ScanStateInfo : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }
}
