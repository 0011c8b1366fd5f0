package app.binding

import app.passenger.ui.StyledTextHolder
import app.ui.progress.TimeLineProgressView
import app.widget.ImageDataWidget
import app.widget.TextValueView
import app.widget.TextViewWidget
import com.lanviren.taxi.android.presentation.pix.PaymentWithCodeActivity
import java.util.function.Function

/**
 * Picks one view of the payment-with-code screen for CheckoutPresenter's code-screen parts
 * (kinds 20 to 26, in the order CodeScreenState declares them). Reading a part builds its view on
 * first use; the caller has to pair kind with a PaymentWithCodeActivity.
 */
class FieldBinder(val kind: Int) : Function<Any?, Any?> {

    override fun apply(obj: Any?): Any? = when (kind) {
        20 -> (obj as PaymentWithCodeActivity).copyChannel.value as TextViewWidget?

        21 -> (obj as PaymentWithCodeActivity).regenerateChannel.value as TextViewWidget?

        22 -> (obj as PaymentWithCodeActivity).codeState.value as StyledTextHolder?

        23 -> (obj as PaymentWithCodeActivity).codePolicy.value as ImageDataWidget?

        24 -> (obj as PaymentWithCodeActivity).codeCounter.value as TextValueView?

        25 -> (obj as PaymentWithCodeActivity).codeStore.value as TimeLineProgressView?

        26 -> (obj as PaymentWithCodeActivity).actionState.value as StyledTextHolder?

        else -> throw IllegalArgumentException("FieldBinder has no part of kind $kind")
    }
}
