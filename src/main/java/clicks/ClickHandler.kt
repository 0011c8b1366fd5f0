package clicks

import android.view.View
import java.util.function.Consumer

/**
 * Hands each click on the view to the consumer, with the clicked view as the value.
 */
class ClickHandler(private val consumer: Consumer<Any?>) : View.OnClickListener {
    override fun onClick(v: View) {
        consumer.accept(v)
    }
}
