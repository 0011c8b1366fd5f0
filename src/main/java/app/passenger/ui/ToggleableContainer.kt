/*
 * Wraps either the info button or the status text, and shows or hides a surrounding container
 * along with it.
 */
package app.passenger.ui

import android.view.View
import app.widget.TextViewWidget
import com.lanviren.taxi.passenger.R

// Mode 1 wraps the info button, any other mode the status text
class ToggleableContainer(
	view:View,
	val mode:Int):
        TextViewWidget(view, if(mode ==1) R.id.btn_info else R.id.tv_status)
{
	/**
	 * Mode 1 uses ll_btn_info and every other mode uses ll_info; a missing view gives null, which
	 * only fails later, at setVisible.
	 */
	val container = if(mode ==1) view.findViewById<View>(R.id.ll_btn_info)
					else view.findViewById<View>(R.id.ll_info)
	/**
	 * Mode 0 toggles only the container, so setVisible(false) sets ll_info to GONE and leaves
	 * tv_status untouched; other modes toggle both. GONE also frees the container's layout space.
	 */
	override fun setVisible(visible: Boolean) {
		when(mode) {
			0 -> container!!.visibility = if(visible) View.VISIBLE else View.GONE
			else -> {
				super.setVisible(visible)
				container!!.visibility = if(visible) View.VISIBLE else View.GONE
			}
		}
	}
}
