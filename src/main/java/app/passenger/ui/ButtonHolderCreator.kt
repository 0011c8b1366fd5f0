/*
 * A stateless function object that turns an inflated row view into an ActionButtonHolder.
 */
package app.passenger.ui

import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView

class ButtonHolderCreator : (View) -> RecyclerView.ViewHolder {

    /**
     * Throws ClassCastException if the row layout's root is not a Button.
     */
    override fun invoke(p1: View): RecyclerView.ViewHolder =
        ActionButtonHolder(p1 as Button)

    companion object {

        // One shared instance; it holds no state.
        val creator = ButtonHolderCreator()
    }

}
