/*
 * Builds the parts IdentityCodeActivity binds to on each invoke, chosen by kind: text widgets, the
 * code layout view, a CodeEdit binding, a call receiver, a value row, a client factory or a resend
 * holder factory.
 */
package app.view.binding

import app.widget.TextViewWidget
import app.widget.CodeEditBinding
import app.switchmap.IncomingCallReceiver
import com.lanviren.taxi.passenger.R
import com.lanviren.taxi.android.presentation.view.IdentityCodeActivity
import com.lanviren.taxi.design.customviews.code.CodeEdit

class IdentityCodeProvider(
    private val activity: IdentityCodeActivity,
    private val kind: Int
) : Function0<Any> {
    override fun invoke(): Any {
        val activity = this.activity
        return when (this.kind) {
            0 -> ClientFactory(activity)
            // codeUpdating is set before the binding is returned, so callers receive it already in
            // that state.
            1 -> CodeEditBinding(activity.codeView as CodeEdit).also {
                it.codeUpdating = true
            }
            2 -> TextViewWidget(activity, R.id.code_description)
            3 -> activity.findViewById<CodeEdit>(R.id.code_layout)!!
            4 -> TextViewWidget(activity, R.id.expired_code_description)
            // Forwards to a CodeTextConsumer of kind 1, so only digits, at most the code length,
            // reach the CodeEdit.
            5 -> IncomingCallReceiver(CodeTextConsumer(activity, 1))
            6 -> TextViewWidget(activity, R.id.resend_description)
            7 -> TextValueRow(activity)
            else -> SimpleHolderFactory(
                activity,
                R.id.resend_code_view,
                1
            )
        }
    }
}
