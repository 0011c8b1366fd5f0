/*
 * Callback for a TextField. Kind 0 takes the inflated view, binds its label layout and edit text
 * to the field, and styles them; any other kind schedules showing the keyboard for an EditText.
 * The styling builds three outlined rectangles with transparent fill, each reaching 2 dp past the
 * edit text on top and sides, and puts them in a state list keyed on disabled, pressed, focused
 * and default states. Text, hint and helper colours then come from the ColorHolder defaults.
 */
package app.platform.compat

import android.content.res.Configuration
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.StateListDrawable
import android.util.TypedValue
import android.view.View
import android.widget.EditText
import tasks.KeyboardShowTask
import app.ui.colors.ColorHolder
import app.ui.colors.ColorPalette
import com.google.android.material.textfield.TextInputLayout
import com.lanviren.taxi.design.customviews.TextField

class TextFieldStyler constructor(
    val textField: TextField,
    val kind: Int
) : Function1<Any?, Unit> {
    override fun invoke(p0: Any?) {
        when (kind) {
            0 -> {
                val view = p0 as View

                // Both attach calls must run before the reads below, which cast the attached views
                // to TextInputLayout and EditText.
                textField.labelUpdates.attach(view.findViewById<View>(2131362829))

                val view1 = view.findViewById<View>(2131362827)
                textField.inputUpdates.attach(view1)

                val textInput = textField.labelUpdates.value as TextInputLayout
                val inputEditText = textField
                    .inputUpdates.value as EditText

                val palette = ColorPalette.colorSource
                    .getColors(textField.context)

                // True only when the night bits equal UI_MODE_NIGHT_YES; an undefined night mode
                // counts as day.
                val nightMode = textField.context.resources.configuration.uiMode
                    .and(Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

                // toInt truncates before the minus applies: 2 dp at density 2.625 is 5.25 px,
                // giving -5.
                val expand = -TypedValue
                    .applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        2f,
                        textField.resources.displayMetrics
                    ).toInt()

                val inactiveDrawable = GradientDrawable()
                    .apply {
                        shape = GradientDrawable.RECTANGLE

                        // The inactive outline always takes its colour from the light palette,
                        // while the active and disabled outlines pick their index by night mode.
                        setStroke(
                            textField.resources.getDimensionPixelSize(2131165294),
                            palette.lightPalette.getColorAt(2)
                        )

                        // A fill colour of 0 is fully transparent, so only the stroke shows.
                        setColor(0)
                    }
                val layerInactiveDrawable = LayerDrawable(arrayOf(inactiveDrawable))
                    .apply {
                        // Negative insets on left, top and right push the outline beyond the view
                        // on those sides, while the bottom stays at the view's edge.
                        setLayerInset(0, expand, expand, expand, 0)
                    }

                val activeDrawable = GradientDrawable()
                    .apply {
                        shape = GradientDrawable.RECTANGLE
                        setStroke(
                            textField.resources.getDimensionPixelSize(2131165294),
                            palette.textColors.getColorAt(
                                if (nightMode) {
                                    6
                                } else {
                                    5
                                }
                            )
                        )
                        setColor(0)
                    }
                val layerActiveDrawable = LayerDrawable(arrayOf(activeDrawable))
                    .apply {
                        setLayerInset(0, expand, expand, expand, 0)
                    }

                val disabledDrawable = GradientDrawable()
                    .apply {
                        shape = GradientDrawable.RECTANGLE

                        setStroke(
                            textField.resources.getDimensionPixelSize(2131165294),
                            palette.textColors.getColorAt(
                                if (nightMode) {
                                    3
                                } else {
                                    7
                                }
                            )
                        )

                        setColor(0)
                    }
                val layerDisabledDrawable = LayerDrawable(arrayOf(disabledDrawable))
                    .apply {
                        setLayerInset(0, expand, expand, expand, 0)
                    }

                // StateListDrawable uses the first entry that matches, so order matters: a
                // disabled field shows the disabled outline even when pressed or focused, pressed
                // or focused fields show the inactive one, and the empty set catches every other
                // state with the active one.
                inputEditText.background = StateListDrawable()
                    .apply {
                        addState(
                            intArrayOf(-android.R.attr.state_enabled),
                            layerDisabledDrawable
                        )
                        addState(
                            intArrayOf(android.R.attr.state_pressed),
                            layerInactiveDrawable
                        )
                        addState(
                            intArrayOf(android.R.attr.state_focused),
                            layerInactiveDrawable
                        )
                        addState(
                            intArrayOf(),
                            layerActiveDrawable
                        )
                    }

                val colors = ColorHolder.DEFAULT_VALUE

                inputEditText.setTextColor(colors.getHintColor(textField.context))
                // Hint and default hint both get the border colour, so the label keeps one colour
                // whether or not the field is focused.
                textInput.setHintTextColor(colors.getBorderColor(textField.context))
                textInput.setDefaultHintTextColor(
                    colors.getBorderColor(textField.context)
                )
                textInput.setHelperTextColor(
                    colors.getSurfaceColor(textField.context)
                )
            }
            else -> {
                // The task runs 200 ms later through the field's post queue; p0 must be an
                // EditText or the cast throws.
                textField.postDelayed(KeyboardShowTask(10, p0 as EditText, textField), 200L)
            }
        }
    }
}
