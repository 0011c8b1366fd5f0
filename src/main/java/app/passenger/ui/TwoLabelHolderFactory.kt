/*
 * Builds a TwoLabelViewHolder for each row view. FACTORY is one shared instance, exposed to Java
 * as a static field.
 */
package app.passenger.ui

import android.view.View

class TwoLabelHolderFactory : (View) -> TwoLabelViewHolder {
    override fun invoke(view: View) = TwoLabelViewHolder(view)

    companion object {
        @JvmField
        val FACTORY = TwoLabelHolderFactory()
    }
}
