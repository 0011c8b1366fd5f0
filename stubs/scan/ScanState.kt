// Stand-in for Stripe card scan's CardImageVerificationSheet.Configuration (com.stripe.android.stripecardscan.cardimageverification, not served): how a verification scan runs.
package scan

import android.os.Parcel
import android.os.Parcelable

/** The frame count the scan needs ([strictModeFrames]) and whether the user may say the card can't be scanned. */
class ScanState(
    @JvmField val strictModeFrames: ScanStateInfo?,
    @JvmField val enableCannotScanButton: Boolean
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(strictModeFrames, flags)
        dest.writeInt(if (enableCannotScanButton) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ScanState> = object : Parcelable.Creator<ScanState> {
            override fun createFromParcel(source: Parcel): ScanState = ScanState(
                source.readParcelable<ScanStateInfo>(ScanState::class.java.classLoader),
                source.readInt() != 0
            )

            override fun newArray(size: Int): Array<ScanState?> = arrayOfNulls(size)
        }
    }
}
