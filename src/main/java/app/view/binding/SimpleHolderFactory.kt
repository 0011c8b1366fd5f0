package app.view.binding

import android.app.Activity
import app.widget.TextValueView

/**
 * The resend-code text of the identity code screen; flags is not used, as in TextValueView's
 * three-argument form.
 */
class SimpleHolderFactory(activity: Activity, id: Int, flags: Int) : TextValueView(activity, id)
