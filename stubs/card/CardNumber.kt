// Stand-in for Stripe card scan's ScannedCard (com.stripe.android.stripecardscan.payment.card, not served): the card number a scan read.
package card

import android.os.Parcel
import android.os.Parcelable

/** The scanned card's number ([pan]); parcelled as that one string. */
class CardNumber(@JvmField val pan: String?) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(pan)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CardNumber> = object : Parcelable.Creator<CardNumber> {
            override fun createFromParcel(source: Parcel): CardNumber = CardNumber(source.readString())

            override fun newArray(size: Int): Array<CardNumber?> = arrayOfNulls(size)
        }
    }
}
