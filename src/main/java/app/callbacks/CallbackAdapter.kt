package app.callbacks

import app.card.CardNumberConsumer
import app.logging.Logger
import app.switchmap.MultiTypeHolder

/**
 * A [Callback] for [owner]; [kind] tells what the owner is and what a result does.
 * Kind 11: the owner is the card-scan holder (app.switchmap.MultiTypeHolder kind 0): a scanned
 * number goes to its CardNumberConsumer (its target), a failure to its logger (its extra).
 */
class CallbackAdapter(private val owner: Any, val kind: Int) : Callback {
    override fun onSuccess(`object`: Any?) {
        if (kind == 11) {
            val holder = owner as MultiTypeHolder
            val number = `object` as String? ?: return
            (holder.target as CardNumberConsumer).accept(number)
        }
    }

    override fun onFailure(error: Throwable?) {
        if (kind == 11) {
            ((owner as MultiTypeHolder).extra as Logger).error("Card scan failed", error)
        }
    }
}
