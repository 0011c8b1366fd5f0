/*
 * Builds, on each call, a new wrapper for one view of the given activity, with the integer kind
 * choosing which view and which wrapper type is used; the result is typed Any, so callers must
 * cast it.
 */
package app.obvabex

import app.widget.CodeEditBinding
import com.lanviren.taxi.passenger.R
import app.widget.TextValueView
import app.widget.TextViewWidget
import com.lanviren.taxi.android.presentation.obvabex.ObvaBexActivity

class ObvaBexFactory(
    private val activity: ObvaBexActivity,
    private val kind: Int
) : () -> Any {

    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                TextValueView(activity,  R.id.obvaBexReasonTextInputLayout)
            }

            1 -> {
                CodeEditBinding(activity, R.id.obvaBexReasonTextView).also {
                    it.codeUpdating = true
                }
            }

            2 -> {
                TextViewWidget(activity, R.id.obvaBexPositiveButton)
            }

            else -> {
                TextViewWidget(activity, R.id.obvaBexNegativeButton)
            }
        }
    }
}
