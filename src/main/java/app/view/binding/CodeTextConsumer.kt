/*
 * Passes incoming text to the IdentityCodeActivity's CodeEdit, either unchanged (kind 0) or
 * cleaned first (any other kind).
 */
package app.view.binding

import com.lanviren.taxi.android.presentation.view.IdentityCodeActivity
import com.lanviren.taxi.design.customviews.code.CodeEdit

import app.calls.NumberListener

class CodeTextConsumer(
    private val activity: IdentityCodeActivity,
    private val kind: Int
) : NumberListener {
    override fun accept(key: String) {
        val activity = this.activity
        when (this.kind) {
            // Kind 0 passes the text through as given; in the other branch, with a code length of
            // 4 and input "Code: 12-3456", the digits 123456 are kept and 1234 is set.
            0 -> (activity.codeLayout.value.codeView as CodeEdit).setCode(key)
            else -> {
                // Keep only digits, at most as many as the code length
                key.filter { Character.isDigit(it) }
                    .take(activity.codeView.codeLength)
                    .also { (activity.codeLayout.value.codeView as CodeEdit).setCode(it) }
            }
        }
    }
}
