package clicks

import android.view.View
import java.util.function.Consumer

/**
 * Click listener that hands each clicked view to [consumer].
 */
class ClickHandler(private val consumer: Consumer<in View>) : View.OnClickListener {

    override fun onClick(view: View) {
        consumer.accept(view)
    }
}
