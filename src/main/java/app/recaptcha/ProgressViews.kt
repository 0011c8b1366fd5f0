/*
 * Looks up a ViewGroup by id in the activity and wraps it three ways at construction: as an
 * overlay holder, a progress image widget and a text field widget.
 */
package app.recaptcha

import android.app.Activity
import android.view.ViewGroup
import app.ui.views.FieldViewHolder
import app.widget.ImageDataWidget
import app.widget.TextFieldWidget
import com.lanviren.taxi.passenger.R

class ProgressViews(activity: Activity, id: Int) {

	val overlay: FieldViewHolder
	val progressBar: ImageDataWidget
	val spinner: TextFieldWidget

	init {
		// The !! throws if the id is not present in the activity's layout.
		val it = activity.findViewById<ViewGroup>(id)!!
		overlay = FieldViewHolder(it)
		progressBar = ImageDataWidget(it, R.id.progress_view, 0)
		spinner = TextFieldWidget(it, 2131362141)
	}
}
