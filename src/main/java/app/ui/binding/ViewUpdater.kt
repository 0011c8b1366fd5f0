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
import ui.contract.MessageType2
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

/**
 * Dispatches by type; each branch casts both arguments, so a wrong type for the branch throws
 * ClassCastException.
 */
class ViewUpdater(@JvmField val type: Int) : BiConsumer<Any, Any?> {
    override fun accept(t: Any, u: Any?) {
        when (type) {
            0 -> {
                val f = t as CustomerOnboardingActivity
                val intValue = u as Int
                (f.lazySixth as StoryLineView).stepsCount = intValue
            }
            // The pair holds the step index as key and its progress as value; invalidate forces a
            // redraw with both.
            1 -> {
                val f = t as CustomerOnboardingActivity
                val d = u as KeyValueEntry
                val intValue = d.key as Int
                val floatValue = d.value as Float
                val view = f.lazySixth as StoryLineView
                view.currentStep = intValue
                view.stepFraction = floatValue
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
                val v = t as CodeEditBinding
                val intValue = u as Int
                (v.view as CodeEdit).codeLength = intValue
            }
            11 -> {
                val v = t as CodeEditBinding
                val booleanValue = u as Boolean
                (v.view as CodeEdit).errorState = booleanValue
            }
            // A null pattern leaves the existing filters in place.
            12 -> {
                val v = t as CodeEditBinding
                val s = u as String?
                if (s != null) {
                    val pattern = Pattern.compile(s)
                    (v.view as CodeEdit).setFilters(PatternInputFilter(pattern, 0))
                }
            }
            // A null input type leaves the field unchanged.
            13 -> {
                val v = t as CodeEditBinding
                val integer = u as Int?
                if (integer != null) {
                    val edit = v.view as CodeEdit
                    edit.setInputType(FlagPairs.toInputType(integer))

                    // Bit 0x200 of the value also switches on masked password display.
                    if ((integer and 0x200) != 0) {
                        edit.setTransformationMethod(PasswordTransformationMethod.getInstance())
                    }
                }
            }
            // A null value keeps the current accepted digits.
            14 -> {
                val v = t as CodeEditBinding
                val s = u as String?
                if (s != null) {
                    (v.view as CodeEdit).setDigits(s)
                }
            }
            15 -> {
                val v = t as TextFieldBinding
                val s = u as String?
                (v.view as BaseTextField).setEditTextHintText(s)
            }
            16 -> (t as TextTaskView).showText(u as String?)
            // Whether the button takes clicks (the sign-up screen's ENABLE_REQUEST_CODE; null, before any, leaves it on).
            17 -> (t as RunnableSink).setEnabled(u != false)
            18 -> (t as ModelView).bindModel(u as ImageDataVisitor?)
            // Ordinals 1 and 2 pick their own image; every other status uses the default.
            19 -> {
                val c = t as BaseMapFragment
                val b = u as DriverStatus

                val view: ImageView? = c.findFocusImageView()
                view?.let {
                    try {
                        view.setImageResource(
                            when (b.ordinal) {
                                1 -> 2131231268
                                2 -> 2131231269
                                else -> 2131231267
                            }
                        )
                        // Only INVISIBLE hides the button; all other statuses show it.
                        view.visibility = if (b == DriverStatus.INVISIBLE) View.INVISIBLE else View.VISIBLE
                    } catch (e: Exception) {
                        c.logger.logError("Error on update myLocation button", e)

                        // On any failure the button is hidden rather than left in a half-updated
                        // state.
                        view.visibility = View.INVISIBLE
                    }
                }
            }
            20 -> {
                val c = t as BaseMapFragment
                val booleanValue = u as Boolean

                c.overlayController.enabled = booleanValue
            }
            21 -> {
                val c = t as BaseMapFragment
                // The flag is sent as an int, 1 for true and 0 for false.
                val booleanValue = if (u as Boolean) 1 else 0

                val map = c.map
                // The map makes the remote call itself and rethrows a RemoteException wrapped, so
                // a failed remote call is not silent.
                map.setTrafficEnabled(booleanValue != 0)
            }
            22 -> {
                val c = t as BaseMapFragment
                val booleanValue = if (u as Boolean) 1 else 0

                val settings = c.map.uiSettings
                // A failed remote call throws here, wrapped by the settings.
                settings.setZoomGesturesEnabled(booleanValue != 0)
                // The overlay and settings are updated only after the remote call succeeds, since
                // a failure throws before here.
                c.overlayController.pinchEnabled = (booleanValue != 0)
                settings.setScrollGesturesEnabledDuringRotateOrZoom(booleanValue != 0)
            }
            23 -> (t as TextFieldWidget).applyInputType(u as Int?)
            24 -> {
                val v = t as TextFieldWidget
                val s = u as String?
                if (s != null) {
                    (v.view as TextField).setDigits(s)
                }
            }
            25 -> (t as MessageView).showMessage(u as MessageType2?)
            26 -> (t as FormView).showError(u as String?)
            27 -> (t as FormView).showWarning(u as String?)
            else -> {
                val g = t as TimePickerDialog
                // A null pair does nothing; a null start or end keeps the current bound.
                val d = u as KeyValueEntry?
                d?.also {
                    val start = it.key as Long?
                    val end = it.value as Long?
                    if (start != null) {
                        g.rangeStartMillis = start
                    }
                    if (end != null) {
                        g.rangeEndMillis = end
                    }

                    // The range is rebuilt from the stored fields, so a partial update combines
                    // the new bound with the kept one.
                    val t = g.rangeStartMillis
                    val v = g.rangeEndMillis
                    val w = g.dayRange
                    w.setRange(t, v)
                    g.dayPicker.setData(w)
                }
            }
        }
    }
}
