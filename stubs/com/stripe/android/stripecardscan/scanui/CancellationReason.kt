// Stand-in for com.stripe.android.stripecardscan.scanui.CancellationReason (Stripe card scan, not served): why the user left a scan.
package com.stripe.android.stripecardscan.scanui

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/** Why a scan ended without a card; carried in the scan screen's canceled result. */
abstract class CancellationReason : Serializable, Parcelable {
    override fun describeContents(): Int = 0

    /** Each reason is an object, parcelled as nothing but its kind. */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    /** The user left the scan with the back button. */
    object Back : CancellationReason() {
        @JvmField
        val CREATOR: Parcelable.Creator<Back> = object : Parcelable.Creator<Back> {
            override fun createFromParcel(source: Parcel): Back {
                source.readInt()
                return Back
            }

            override fun newArray(size: Int): Array<Back?> = arrayOfNulls(size)
        }
    }
}
