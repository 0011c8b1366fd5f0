package app.platform.compat

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.widget.SearchView
import com.google.android.material.textfield.TextInputLayout
import com.lanviren.taxi.design.customviews.ClearableEditText
import com.lanviren.taxi.design.customviews.code.CodeEdit
import com.lanviren.taxi.design.customviews.textfield.TextFieldLayout

/**
 * One watcher class serves several view types. The kind must match the view's real type, or the
 * casts throw ClassCastException.
 */
class FieldTextWatcher constructor(
    val view: View,
    val kind: Int
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        when (kind) {
            0 -> {
                (this.view as ClearableEditText).also { clearableEditText: ClearableEditText ->
                    if (clearableEditText.isFocused) {
                        ClearableEditText.updateClearIcon(
                            clearableEditText,
                            s?.isNotEmpty() == true
                        )
                    }
                }
            }
            1 -> {
            }
            2 -> {
            }
            3 -> (this.view as SearchView).also { searchView: SearchView ->
                searchView.N0 = searchView.h0.getText()
                val isEmpty: Boolean = TextUtils.isEmpty(searchView.N0)
                searchView.x(!isEmpty)
                val buttonVisibility: Int
                // The other button appears only when its flags allow it and the query is empty. In
                // that case the first button is hidden.
                if (searchView.M0 && !searchView.F0 && isEmpty) {
                    searchView.m0.visibility = View.GONE
                    buttonVisibility = View.VISIBLE
                } else {
                    buttonVisibility = View.GONE
                }
                searchView.o0.visibility = buttonVisibility
                searchView.t()
                searchView.w()
                // This result is discarded. A null text gives the string "null" here.
                s.toString()
            }
            else -> {
            }
        }
    }

    override fun afterTextChanged(s: Editable?) {
        when (kind) {
            0 -> {}
            1 -> this.view.also { view: View ->
                (view as CodeEdit).also { codeEdit: CodeEdit ->
                    codeEdit.updateCellTexts()
                    codeEdit.updateCursor()
                    // Runs after the cell texts and cursor are updated, so the listener sees the
                    // view already in step with the new code.
                    codeEdit.codeChangeListener
                        ?.invoke(CodeEdit.getTextOf(CodeEdit.getEditTextOf(codeEdit)))
                }
            }
            2 -> (this.view as TextFieldLayout).fieldState.update(true)
            3 -> {}
            else -> {
                val textinputlayout = this.view as TextInputLayout
                // The two flag checks below let each follow-up run only when its feature is on.
                textinputlayout.u(!textinputlayout.o1, false)
                if (textinputlayout.c0)
                    textinputlayout.n(s)
                if (textinputlayout.k0)
                    textinputlayout.v(s)
            }
        }
    }

    private fun onEditableChanged(s: Editable?) {
    }

    private fun onCompositionUpdated(
        start: Int,
        before: Int,
        count: Int,
        s: CharSequence?
    ) {
    }

    private fun onCompositionStarted(
        start: Int,
        before: Int,
        count: Int,
        s: CharSequence?
    ) {
    }

    private fun onCompositionEnded(
        start: Int,
        before: Int,
        count: Int,
        s: CharSequence?
    ) {
    }

    private fun onRangeCleared(
        start: Int,
        before: Int,
        count: Int,
        s: CharSequence?
    ) {
    }

    private fun onRangeInserted(
        start: Int,
        before: Int,
        count: Int,
        s: CharSequence?
    ) {
    }

    private fun onRangeDeleted(
        start: Int,
        before: Int,
        count: Int,
        s: CharSequence?
    ) {
    }

    private fun onRangeReplaced(
        start: Int,
        before: Int,
        count: Int,
        s: CharSequence?
    ) {
    }

}
