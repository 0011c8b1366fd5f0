package app.callbacks

import com.lanviren.taxi.passenger.view.CustomerNotEnoughFoundsActivity
import java.util.function.Function

/**
 * Reads one view of the not-enough-funds screen from its activity (CustomerNotEnoughFoundsActivity),
 * as the screen's presenters ask for it: 23 the balance, 24 the payment method, 25 the top-up button, any other kind the button
 * that changes the payment method.
 */
class CallbackFactory(@JvmField val kind: Int) : Function<Any?, Any?> {
    override fun apply(source: Any?): Any? {
        val activity = source as CustomerNotEnoughFoundsActivity
        return when (kind) {
            23 -> activity.balanceText.value
            24 -> activity.methodText.value
            25 -> activity.topUpButton.value
            else -> activity.changeMethodButton.value
        }
    }
}
