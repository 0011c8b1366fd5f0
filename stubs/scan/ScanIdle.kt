// Stand-in for Stripe card scan's StrictModeFrameCount.None (com.stripe.android.stripecardscan.cardimageverification, not served): no strict frame count.
package scan

import android.os.Parcel
import android.os.Parcelable

/** The setting that asks for no strict frame count. */
object ScanIdle : ScanStateInfo() {
    @JvmField
    val CREATOR: Parcelable.Creator<ScanIdle> = object : Parcelable.Creator<ScanIdle> {
        override fun createFromParcel(source: Parcel): ScanIdle {
            source.readInt()
            return ScanIdle
        }

        override fun newArray(size: Int): Array<ScanIdle?> = arrayOfNulls(size)
    }
}
