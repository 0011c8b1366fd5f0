/*
 * Builds one of the top-up screen's widgets on each invoke, chosen by index; any index outside 0
 * to 4 gets the last TextViewWidget.
 */
package app.ui.views

import android.text.InputFilter
import app.platform.compat.ViewActionFunction
import app.textfield.BaseTextField
import app.widget.ImageDataWidget
import app.widget.PatternInputFilter
import app.widget.TextChangeWatcher
import app.widget.TextFieldBinding
import app.widget.TextValueView
import app.widget.TextViewWidget
import com.lanviren.taxi.android.presentation.topup.TopUpActivity

class TopUpViewFactory(
    val activity: TopUpActivity,
    val index: Int
) : () -> Any {

    override fun invoke(): Any {
        val theme = activity
        return when (index) {
            0 -> FieldViewHolder(theme, 0)
            1 -> ImageDataWidget(theme, 2131362860)
            2 -> TextValueView(theme, 2131362861)
            3 -> {
                val binding = TextFieldBinding(theme, 2131362862)
                // updatingFromValue is set before the filter and listener are attached; setFilters
                // replaces any filters the field already had with the single pattern filter, and
                // the change watcher reaches the field's textQueue wrapped in a
                // ViewActionFunction.
                binding.updatingFromValue = true
                val textField = binding.view as BaseTextField
                val patternFilter = PatternInputFilter(binding, 1)
                val changeWatcher = TextChangeWatcher(binding, 0)
                textField.setFilters(arrayOf<InputFilter>(patternFilter))
                val changeListener = ViewActionFunction(changeWatcher, textField)
                textField.textQueue.addListener(changeListener)
                binding
            }
            4 -> TextViewWidget(theme, 2131362863)
            else -> TextViewWidget(theme, 2131362864)
        }
    }
}
