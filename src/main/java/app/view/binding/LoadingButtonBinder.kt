/*
 * Shows a row button's progress from ButtonState values: a pending or null status shows a white
 * forward arrow, loading shows a spinning refresh icon, and complete shows a success background
 * with the state's image. lastState remembers the last status shown, so repeated values with the
 * same status leave the views untouched.
 */
package app.view.binding

import com.lanviren.taxi.passenger.R
import android.graphics.PorterDuff
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageButton
import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.presentation.ButtonState
import app.presentation.PaymentTaskStatus
import app.widget.ImageDataWidget
import ui.contract.ConsumerView
import java.util.function.Consumer

class LoadingButtonBinder(itemView: View) : ConsumerView {
    private val button = itemView.findViewById<View>(R.id.item_button) as ImageButton
    private val buttonBinder = ImageDataWidget(button)
    private val iconView = itemView.findViewById<View>(R.id.button_icon) as ImageView
    /**
     * Starts as PENDING, so a first value with a null or PENDING status changes nothing, and the
     * layout's own look stays until another status arrives.
     */
    private var lastState = PaymentTaskStatus.PENDING
    init {
        // Clips the button to its background outline, so an image bound on COMPLETE keeps the
        // button's shape.
        button.clipToOutline = true
    }

    /**
     * This binder reports no button events to consumers.
     */
    override fun observe(consumer: Consumer<Any?>) {
    }

    override fun setValue(value: Any?) {
        // Any non-null value that is not a ButtonState throws ClassCastException here.
        if ((value as ButtonState?)?.status != lastState) {
            when ((value as ButtonState?)?.status) {
                null, PaymentTaskStatus.PENDING -> {
                    button.setBackgroundResource(R.drawable.primary_button_shape)
                    buttonBinder.bindImageData(null)
                    iconView.setImageResource(R.drawable.ic_arrow_forward_24dp)
                    iconView.setColorFilter(ContextCompat.getColor(iconView.context, R.color.white), PorterDuff.Mode.SRC_IN)
                    iconView.clearAnimation()
                }
                PaymentTaskStatus.LOADING -> {
                    button.setBackgroundResource(R.drawable.primary_button_shape)
                    buttonBinder.bindImageData(null)
                    iconView.setImageResource(R.drawable.ic_refresh_black_24dp)
                    iconView.setColorFilter(ContextCompat.getColor(iconView.context, R.color.colorPrimary), PorterDuff.Mode.SRC_IN)
                    // Turns the icon once about its center every 500 ms, repeating without end at
                    // a constant speed.
                    val rotate = RotateAnimation(0f, 360f, RotateAnimation.RELATIVE_TO_SELF,
                        0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f)
                    rotate.duration = 500
                    rotate.repeatCount = Animation.INFINITE
                    rotate.interpolator = LinearInterpolator()
                    // Clearing first stops any animation still on the icon before the new one
                    // starts.
                    iconView.clearAnimation()
                    iconView.startAnimation(rotate)

                }
                PaymentTaskStatus.COMPLETE -> {
                    button.setBackgroundResource(R.drawable.success_button_shape)
                    buttonBinder.bindImageData((value as ButtonState?)?.image)
                    iconView.setImageDrawable(null)
                    iconView.clearAnimation()
                }
            }
            // A null value or null status is stored as PENDING, matching the branch it took.
            lastState = (value as ButtonState?)?.status ?: PaymentTaskStatus.PENDING
        }
    }

    override fun setEnabled(isEnabled: Boolean) {
    }

    override fun setVisible(isVisible: Boolean) {
    }

    override fun showHint(hint: String?) {
    }
}
