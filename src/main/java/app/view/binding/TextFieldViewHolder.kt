/*
 * Row holder that binds the row's field view through TextFieldValueBinder, which also reports the
 * typed text.
 */
package app.view.binding

import com.lanviren.taxi.passenger.R
import android.view.View
import app.recycler.RecyclerViewHolder
import app.presentation.TextFieldItemBindable

class TextFieldViewHolder(itemView: View) : RecyclerViewHolder(itemView), TextFieldItemBindable {
    val textField = TextFieldValueBinder(itemView, R.id.field)
}
