/*
 * Builds wallet screen parts by type: 0 a toolbar back button, 1 and any unmatched value a text
 * field, and 2 an icon-text button. View ids are passed as raw resource numbers.
 */
package app.presentation3

import android.widget.TextView
import app.lambda.LambdaBase
import app.passenger.ui.IconTextButtonHolder
import app.recaptcha.NonNullTextField
import app.recaptcha.RecaptchaTextField
import app.ui.colors.ColorHolder
import app.widget.ToolbarBackButton
import app.widget.ToolbarLeftButton

class WalletScreenFactory(val owner: WalletActivity, val type: Int) : LambdaBase(0), Function0<Any?> {
    override fun invoke(): Any {
        when (type) {
            0 -> return ToolbarBackButton(
                ToolbarLeftButton(owner, 2131362851, 0),
                owner.backButton()
            )
            1 -> return NonNullTextField(owner, 2131362853)
            2 -> {
                val holder = IconTextButtonHolder(owner, 2131362847)
                // The cast throws if the holder's view is not a TextView; the text is then tinted
                // with the primary color from its own context.
                val textView = holder.view as TextView
                textView.setTextColor(ColorHolder.primaryColors.getPrimaryColor(textView.getContext()))
                return holder
            }
            else -> return RecaptchaTextField(owner, 2131362854)
        }
    }

}
