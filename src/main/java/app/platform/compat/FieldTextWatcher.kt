/*
 * Dispatches TextWatcher callbacks to one of several custom views, chosen by the kind fixed at
 * construction and by which callback fired. Kind 0 updates a ClearableEditText's clear icon while
 * text changes. Kind 1 refreshes a CodeEdit's cells, cursor and listener after each edit. Kind 2
 * starts a TextFieldLayout's assistive-text animation, and other kinds do nothing. The view is
 * cast to the type its kind expects, so pairing a kind with the wrong view throws
 * ClassCastException on the first edit.
 */
package app.platform.compat

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.lanviren.taxi.design.customviews.ClearableEditText
import com.lanviren.taxi.design.customviews.code.CodeEdit
import com.lanviren.taxi.design.customviews.textfield.TextFieldLayout

class FieldTextWatcher constructor(
    val view: View,
    val kind: Int
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Only kind 0 acts here; kinds 1 and 2 wait for afterTextChanged, when the Editable holds
        // the finished edit.
        when (kind) {
            0 -> {
                (this.view as ClearableEditText).also { clearableEditText: ClearableEditText ->
                    if (clearableEditText.isFocused) {
                        // The icon is updated only while the field has focus, so changes made
                        // without focus leave it as it is; it is shown when the new text is
                        // non-empty, and a null sequence counts as empty.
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
            3 -> {
                // This kind stood for the library SearchView's own query watcher, whose members
                // are private to the library; the SearchView keeps its own watcher for that.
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
                    // The listener is optional and skipped when unset; it gets the whole current
                    // text after cells and cursor are refreshed, with a null Editable turned into
                    // an empty string.
                    codeEdit.codeChangeListener
                        ?.invoke(s?.toString() ?: "")
                }
            }
            // Kind 2 runs the assistive-text animation with true after every edit, whatever the
            // text now holds.
            2 -> (this.view as TextFieldLayout).assistiveTextAnimator.animate(true)
            3 -> {}
            else -> {
                // This kind stood for the library TextInputLayout's own edit-text watcher, whose
                // members are private to the library; the layout keeps its own watcher for that.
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
