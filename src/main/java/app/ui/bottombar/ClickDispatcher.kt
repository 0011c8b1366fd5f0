/*
 * Routes one View.OnClickListener to one of several click actions, chosen by the integer kind
 * fixed at construction, so a single class can serve many buttons. The untyped target is cast in
 * onClick to the type that kind expects, so a mismatched pair fails with ClassCastException only
 * when the view is clicked. Kinds 0 to 7 each name one action, and any other value, negative ones
 * included, falls through to the password visibility toggle. Both TextInputLayout aliases name the
 * same Material class, used for the clear-text and password-toggle actions.
 */
package app.ui.bottombar

import app.ui.picker.DialogHolder
import app.presentation3.BottomSheetActivity
import com.google.android.material.textfield.TextInputLayout as ClearTextDelegate
import com.google.android.material.textfield.TextInputLayout as PasswordToggleDelegate
import app.textfield.TipFromField
import android.text.method.PasswordTransformationMethod
import android.view.View
import com.google.android.material.datepicker.MaterialDatePicker
import com.lanviren.taxi.passenger.view.PassengerTripActivity
import com.stripe.android.stripecardscan.cardimageverification.CardImageVerificationActivity

class ClickDispatcher : View.OnClickListener {
    /**
     * Read only in onClick and never reassigned, so each instance always performs the same action.
     */
    private val kind: Int
    private val target: Any?

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }
    override fun onClick(view: View?) {
        when (kind) {
            0 -> (target as View.OnClickListener).onClick(view)
            // The !! makes a null optionsHandler throw NullPointerException at click time instead
            // of skipping the open.
            1 -> (target as PassengerTripActivity).optionsHandler!!.open()
            // The safe call skips a missing onClick callback, so the click then does nothing.
            2 -> (target as DialogHolder).callbacks.onClick?.run()
            3 -> {
                // Material's date picker header toggle: reading the selection looks up the date
                // selector, and no selector type is kept, so the rest of the toggle always throws.
                (target as MaterialDatePicker<*>).selection
                throw NullPointerException()
            }
            4 -> CardImageVerificationActivity.l(target as CardImageVerificationActivity, view)
            5 -> (target as BottomSheetActivity).onBackPressed()
            6 -> {
                val delegate = target as ClearTextDelegate
                // With no EditText attached the click is ignored; the end icon state is refreshed
                // after the clear so it matches the now-empty field.
                delegate.editText?.let {
                    it.text?.clear()
                    delegate.refreshEndIconDrawableState()
                }
            }
            7 -> (target as TipFromField).onEdtTipFromClicked()
            else -> {
                // Toggle password visibility, keeping the cursor position
                val disableScreenshots = target as PasswordToggleDelegate
                disableScreenshots.editText?.let { editText ->
                    val selectionEnd = editText.selectionEnd
                    // A PasswordTransformationMethod means the text is hidden, so null shows it;
                    // otherwise the shared instance hides it again.
                    if (editText.transformationMethod is PasswordTransformationMethod) {
                        editText.transformationMethod = null
                    } else {
                        editText.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    if (selectionEnd >= 0) {
                        editText.setSelection(selectionEnd)
                    }
                    disableScreenshots.refreshEndIconDrawableState()
                }
            }
        }
    }
}
