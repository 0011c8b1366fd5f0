// Stand-in for Stripe card scan's SSD OCR model factory (com.stripe.android.stripecardscan, not served): the image size the model was trained on.
package app.anchors

import android.util.Size

class ClientHolder {
    companion object {
        /** The card crop the OCR model takes: 600 by 375 pixels. */
        @JvmField
        val trainedImageSize: Size = Size(600, 375)
    }
}
