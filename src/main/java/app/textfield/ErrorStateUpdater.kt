/*
 * Sets error only when a message exists and error is requested; a non-null message shows assistive
 * text.
 */
package app.textfield

import com.lanviren.taxi.design.customviews.textfield.TextFieldLayout

class ErrorStateUpdater(
    private val message: String?,
    private val error: Boolean
) : (TextFieldLayout) -> Unit {

    override fun invoke(layout: TextFieldLayout) {
        layout.error = message != null && error
        layout.showAssistiveText = message != null
    }
}
