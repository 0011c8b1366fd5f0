package progress

import app.passenger.ui.StyledTextHolder
import app.ui.progress.TimeLineProgressView
import app.widget.ImageDataWidget
import app.widget.TextValueView
import app.widget.TextViewWidget
import com.lanviren.taxi.android.R
import com.lanviren.taxi.android.presentation.pix.PaymentWithCodeActivity

/**
 * Builds one part of the payment-with-code screen by kind: 0 the code's image, 1 the code
 * button (copy or regenerate), 2 and 3 texts, 4 and 6 texts styled by their message kind, and any
 * other kind the code's validity progress.
 */
class ProgressFactory(
    private val activity: PaymentWithCodeActivity,
    private val kind: Int
) : () -> Any {
    override fun invoke(): Any =
        when (kind) {
            0 -> ImageDataWidget(activity, R.id.pix_code_image)
            1 -> TextValueView(activity, R.id.pix_code_button)
            2 -> TextViewWidget(activity, R.id.pix_code_regenerate_text)
            3 -> TextViewWidget(activity, R.id.pix_code_title)
            4 -> StyledTextHolder(activity, R.id.pix_code_state)
            6 -> StyledTextHolder(activity, R.id.pix_code_action_state)
            // Filled from 0 to 1 as the code's time runs out.
            else -> TimeLineProgressView(activity, R.id.pix_code_progress)
        }
}
