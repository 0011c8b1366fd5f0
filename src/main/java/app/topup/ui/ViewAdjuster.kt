/*
 * Applies an animated Number to a view. Kinds 0 and 1 both set it as top padding and keep the
 * other three sides; any other kind uses it as alpha with a matching scale.
 */
package app.topup.ui

import android.view.View

class ViewAdjuster constructor(
    val backgroundView: View,
    val kind: Int
) : Function1<Number, Unit> {
    override fun invoke(p: Number) {
        when (kind) {
            0 -> {
                // toInt truncates, so 12.8 becomes 12 px of top padding.
                backgroundView.setPadding(
                    backgroundView.paddingLeft,
                    p.toInt(),
                    backgroundView.paddingRight,
                    backgroundView.paddingBottom
                )
            }
            1 -> {
                backgroundView.setPadding(
                    backgroundView.paddingLeft,
                    p.toInt(),
                    backgroundView.paddingRight,
                    backgroundView.paddingBottom
                )
            }
            else -> {
                val value = p.toFloat()
                // Scale maps 0..1 to 0.7..1, so 0.5 gives 0.85, and the view grows to full size as
                // it fades in.
                val scale = 0.3f * value + 0.7f

                this.backgroundView.alpha = value
                this.backgroundView.scaleX = scale
                this.backgroundView.scaleY = scale
            }
        }
    }
}
