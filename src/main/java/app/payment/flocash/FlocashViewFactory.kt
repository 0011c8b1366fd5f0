package app.payment.flocash

import app.lambda.LambdaBase
import app.widget.HtmlTextBinding
import app.widget.TextViewWidget
import com.lanviren.taxi.android.presentation.flocash.FlocashPaymentActivity

// Creates one of the two text widgets of the Flocash payment screen, chosen by index.
final class FlocashViewFactory(val activity: FlocashPaymentActivity, val index: Int) : LambdaBase(0), Function0<Any?> {
    override fun invoke(): Any? {
        // Index 0 yields the HTML binding; any other index, not only 1, yields the plain text
        // widget.
        return when (index) {
            0 -> HtmlTextBinding(activity, 2131362218)
            else -> TextViewWidget(activity, 2131362219)
        }
    }
}
