/*
 * Writes one value u into a view, binding or screen object t, with the constructor's type code
 * choosing both the target class and the property it sets. Most codes forward u to one setter on a
 * view contract, while the code-entry, map and time-picker branches reach into the concrete view
 * and take several steps. Several branches treat a null u as leaving the current setting alone
 * instead of clearing it. The branches cast t and u, so a pair of the wrong classes throws
 * ClassCastException.
 */
package app.ui.binding

import app.widget.PatternInputFilter
import app.widget.TextFieldBinding
import app.widget.TextFieldWidget
import app.widget.CodeEditBinding
import app.map.BaseMapFragment
import app.ui.picker.TimePickerDialog
import app.maps.options.MarkerVisibility as DriverStatus
import ui.contract.FormView
import ui.contract.ModelView
import ui.contract.MessageView
import ui.contract.MessageStyle
import ui.contract.TextTaskView
import ui.contract.WidgetControl
import ui.contract.RunnableSink
import com.lanviren.taxi.design.customviews.code.CodeEdit
import com.lanviren.taxi.design.customviews.TextField
import app.photo.FlagPairs
import app.textfield.BaseTextField
import app.image.ImageDataVisitor
import app.util4.KeyValueEntry
import android.os.RemoteException
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.ImageView
import com.lanviren.taxi.design.customviews.StoryLineView
import com.lanviren.taxi.passenger.view.CustomerOnboardingActivity
import java.util.regex.Pattern
import java.util.function.BiConsumer

class ViewUpdater(@JvmField val type: Int) : BiConsumer<Any, Any?> {
    override fun accept(t: Any, u: Any?) {
        when (type) {
            0 -> {
                val activity = t as CustomerOnboardingActivity
                val stepsCount = u as Int
                (activity.storyLine as StoryLineView).stepsCount = stepsCount
            }
            1 -> {
                val activity = t as CustomerOnboardingActivity
                val entry = u as KeyValueEntry
                val step = entry.key as Int
                val fraction = entry.value as Float
                // Step and fraction arrive together in one entry, and both are set before a single
                // redraw; key 2 with value 0.5f gives currentStep 2 and stepFraction 0.5.
                val view = activity.storyLine as StoryLineView
                view.currentStep = step
                view.stepFraction = fraction
                // Writing the fields alone schedules no redraw; invalidate() does.
                view.invalidate()
            }
            2 -> (t as WidgetControl).setVisible(u as Boolean)
            3 -> (t as WidgetControl).setEnabled(u as Boolean)
            4 -> (t as WidgetControl).updateText(u as String?)
            5 -> (t as FormView).showTitle(u as String?)
            6 -> (t as FormView).setValue(u)
            7 -> (t as FormView).showInfo(u as String?)
            8 -> {}
            9 -> (t as CodeEditBinding).setValue(u as String?)
            10 -> {
                val binding = t as CodeEditBinding
                val codeLength = u as Int
                (binding.view as CodeEdit).codeLength = codeLength
            }
            11 -> {
                val binding = t as CodeEditBinding
                val errorState = u as Boolean
                (binding.view as CodeEdit).errorState = errorState
            }
            12 -> {
                val binding = t as CodeEditBinding
                val regex = u as String?
                if (regex != null) {
                    // A malformed expression makes Pattern.compile throw PatternSyntaxException; a
                    // null regex changes nothing.
                    val pattern = Pattern.compile(regex)
                    (binding.view as CodeEdit).setFilters(PatternInputFilter(pattern, 0))
                }
            }
            13 -> {
                val binding = t as CodeEditBinding
                val inputType = u as Int?
                if (inputType != null) {
                    val edit = binding.view as CodeEdit
                    // The field gets the value translated by FlagPairs.toInputType, but masking
                    // tests bit 0x200 of the raw value. 0x201 gets the password transformation and
                    // 0x001 does not, and in that case any earlier transformation is left in
                    // place.
                    edit.setInputType(FlagPairs.toInputType(inputType))

                    if ((inputType and 0x200) != 0) {
                        edit.setTransformationMethod(PasswordTransformationMethod.getInstance())
                    }
                }
            }
            14 -> {
                val binding = t as CodeEditBinding
                val digits = u as String?
                if (digits != null) {
                    (binding.view as CodeEdit).setDigits(digits)
                }
            }
            15 -> {
                val binding = t as TextFieldBinding
                val hint = u as String?
                (binding.view as BaseTextField).setEditTextHintText(hint)
            }
            16 -> (t as TextTaskView).showText(u as String?)
            // Whether the button takes clicks (the sign-up screen's ENABLE_REQUEST_CODE; null, before any, leaves it on).
            17 -> (t as RunnableSink).setEnabled(u != false)
            18 -> (t as ModelView).bindModel(u as ImageDataVisitor?)
            19 -> {
                val fragment = t as BaseMapFragment
                val status = u as DriverStatus

                // With no focus image view, nothing is changed or logged.
                val view: ImageView? = fragment.findFocusImageView()
                view?.let {
                    try {
                        // The icon follows the status ordinal: ordinals 1 and 2 have their own
                        // drawables, and every other ordinal, 0 included, uses the third.
                        view.setImageResource(
                            when (status.ordinal) {
                                1 -> 2131231268
                                2 -> 2131231269
                                else -> 2131231267
                            }
                        )
                        // Only the INVISIBLE status hides the button.
                        view.visibility = if (status == DriverStatus.INVISIBLE) View.INVISIBLE else View.VISIBLE
                    } catch (e: Exception) {
                        // Any failure while setting the icon or visibility is logged, and the
                        // button ends up hidden.
                        fragment.logger.logError("Error on update myLocation button", e)

                        view.visibility = View.INVISIBLE
                    }
                }
            }
            20 -> {
                val fragment = t as BaseMapFragment
                val enabled = u as Boolean

                fragment.overlayController.enabled = enabled
            }
            21 -> {
                val fragment = t as BaseMapFragment
                val enabledFlag = if (u as Boolean) 1 else 0

                val map = fragment.map
                // The map makes the remote call itself and rethrows a RemoteException wrapped, so
                // a failed remote call is not silent.
                map.setTrafficEnabled(enabledFlag != 0)
            }
            22 -> {
                val fragment = t as BaseMapFragment
                val enabledFlag = if (u as Boolean) 1 else 0

                val settings = fragment.map.uiSettings
                // A failed remote call throws here, wrapped by the settings.
                settings.setZoomGesturesEnabled(enabledFlag != 0)
                // Overlay pinch handling follows the same flag as map zoom. Since the zoom call
                // runs first, a throw there leaves pinchEnabled and the scroll-during-zoom setting
                // as they were.
                fragment.overlayController.pinchEnabled = (enabledFlag != 0)
                settings.setScrollGesturesEnabledDuringRotateOrZoom(enabledFlag != 0)
            }
            // Null is passed on to applyInputType unchecked.
            23 -> (t as TextFieldWidget).applyInputType(u as Int?)
            24 -> {
                val widget = t as TextFieldWidget
                val digits = u as String?
                if (digits != null) {
                    (widget.view as TextField).setDigits(digits)
                }
            }
            25 -> (t as MessageView).showMessage(u as MessageStyle?)
            26 -> (t as FormView).showError(u as String?)
            27 -> (t as FormView).showWarning(u as String?)
            else -> {
                val dialog = t as TimePickerDialog
                // The entry holds optional start and end bounds as key and value; a null bound
                // keeps the dialog's current one, and a null entry does nothing. Key null with
                // value 5000 keeps rangeStartMillis and sets rangeEndMillis to 5000.
                val range = u as KeyValueEntry?
                range?.also {
                    val start = it.key as Long?
                    val end = it.value as Long?
                    if (start != null) {
                        dialog.rangeStartMillis = start
                    }
                    if (end != null) {
                        dialog.rangeEndMillis = end
                    }

                    // The day range is rebuilt from the dialog's stored fields rather than from
                    // the entry, so an earlier bound still counts, and the picker then receives
                    // the range through setData.
                    val rangeStart = dialog.rangeStartMillis
                    val rangeEnd = dialog.rangeEndMillis
                    val dayRange = dialog.dayRange
                    dayRange.setRange(rangeStart, rangeEnd)
                    dialog.dayPicker.setData(dayRange)
                }
            }
        }
    }
}
