// Stand-in for Stripe card scan's SSD OCR model factory (com.stripe.android.stripecardscan, not served): the image size the model was trained on, and the model's fetcher, loaded through the card-scan model manager.
package app.anchors

import android.content.Context
import android.util.Size

class ClientHolder(private val context: Context) {

    /** The OCR model's fetcher; the model manager makes it once and hands the same one out later. */
    suspend fun load(): ClientFactory? = ContextFactory.instance.fetcher(context)

    companion object {
        /** The card crop the OCR model takes: 600 by 375 pixels. */
        @JvmField
        val trainedImageSize: Size = Size(600, 375)
    }
}
