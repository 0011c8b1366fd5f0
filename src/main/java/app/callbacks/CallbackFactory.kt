package app.callbacks

import com.lanviren.taxi.android.presentation.topup.TopUpActivity
import java.util.function.Function

/**
 * Reads one view of the wallet top-up screen from its activity, as the screen's presenters ask
 * for it: 23 the balance, 24 the payment method, 25 the top-up button, any other kind the button
 * that changes the payment method.
 */
class CallbackFactory(@JvmField val kind: Int) : Function<Any?, Any?> {
    override fun apply(source: Any?): Any? {
        val activity = source as TopUpActivity
        return when (kind) {
            23 -> activity.balanceText.value
            24 -> activity.methodText.value
            25 -> activity.topUpButton.value
            else -> activity.changeMethodButton.value
        }
    }
}
