// Stands in for a swipe-to-dismiss touch listener's state (copied UI helper internals; origin not identified): the view it dismisses, the animation time and the callback told once the view is gone.
package dismiss

import android.view.View

class TouchDismissListener(@JvmField val view: View, @JvmField val animationTime: Long, @JvmField val onDismiss: Runnable?)
