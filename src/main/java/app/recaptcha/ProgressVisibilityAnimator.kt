/*
 * Shows or hides an InfinityProgress view through its shimmer animator. A call asking for the
 * current target visibility returns early. When the view is attached, hiding only reverses the
 * animator and sets shown without touching visibility. When it is detached, visibility is set
 * straight away.
 */
package app.recaptcha

import android.app.Activity
import android.view.View
import app.widget.ViewField
import com.lanviren.taxi.design.customviews.InfinityProgress

class ProgressVisibilityAnimator(activity: Activity, id: Int) : ViewField(activity, id) {

	override fun setVisible(visible: Boolean) {

		(view as InfinityProgress).also {

			val expectedVisibility = if(visible) View.VISIBLE else View.GONE

			if (expectedVisibility == it.targetVisibility)
				return@also

			it.targetVisibility = expectedVisibility
			it.shimmerAnimator.also { spec ->
				if (expectedVisibility == View.VISIBLE) {
					if(it.isAttachedToWindow) {
						// When showing, a shown animator that is still running is reversed,
						// otherwise it is started. Either way shown is then cleared.
						if (spec.shown) if(spec.isRunning) spec.reverse() else spec.start()
						spec.shown = false
					}
					it.visibility = View.VISIBLE
				} else if (it.isAttachedToWindow) {
					if(!spec.shown) spec.reverse()
					spec.shown = true
				} else it.visibility = it.targetVisibility
			}
		}
	}
}
